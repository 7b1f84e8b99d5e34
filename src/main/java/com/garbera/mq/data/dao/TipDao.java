/*
 * Maps the one-column TIP table, whose only column is the text primary key _ID, to and from Tip
 * objects through greenDAO's AbstractDao hooks. The key is supplied by the caller rather than
 * generated, so inserts must set it before they run. Property index 0, bind position 1 and cursor
 * offset + 0 all refer to that one column.
 */
package com.garbera.mq.data.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/** 
 * DAO for table TIP.
*/
public class TipDao extends AbstractDao<Tip, String> {

    public static final String TABLENAME = "TIP";

    /**
     * Properties of entity Tip.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * Index 0 and the primary-key flag both point at the only column, so the row and its key
         * are read from the same offset.
         */
        public final static Property _id = new Property(0, String.class, "_id", true, "_ID");
    };

    public TipDao(DaoConfig config) {
        super(config);
    }
    
    public TipDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // NOT NULL on the text key means an insert of a Tip with a null _id fails instead of
        // getting a generated value.
        db.execSQL("CREATE TABLE " + constraint + "'TIP' (" + //
                "'_ID' TEXT PRIMARY KEY NOT NULL );"); // 0: _id
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'TIP'";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, Tip entity) {
        // The reused statement is cleared first, so a null _id leaves position 1 unbound (SQL
        // NULL) instead of carrying over the previous row's id.
        stmt.clearBindings();
 
        String _id = entity.get_id();
        if (_id != null) {
            stmt.bindString(1, _id);
        }
    }

    /** @inheritdoc */
    @Override
    public String readKey(Cursor cursor, int offset) {
        // The key and the whole entity come from the same column, so this and readEntity read the
        // same offset.
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public Tip readEntity(Cursor cursor, int offset) {
        Tip entity = new Tip( //
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0) // _id
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, Tip entity, int offset) {
        entity.set_id(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
     }
    
    /** @inheritdoc */
    @Override
    protected String updateKeyAfterInsert(Tip entity, long rowId) {
        // The key is the stored text _id, so the SQLite row id is not written back to the entity.
        return entity.get_id();
    }
    
    /** @inheritdoc */
    @Override
    public String getKey(Tip entity) {
        // Returns null for a null entity, and also for an entity whose _id has not been set.
        if(entity != null) {
            return entity.get_id();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    protected boolean isEntityUpdateable() {
        return true;
    }
    
}
