/*
 * Maps OldDynamic entities to the OLD_DYNAMIC table through greenDAO, with four text columns keyed
 * by the string uuid. Properties gives each column an ordinal. bindValues writes a field to bind
 * position ordinal+1, and both readEntity forms read it at cursor position offset+ordinal, so the
 * column order in createTable, Properties, bindValues and the readers must stay in step. The key
 * comes from the entity rather than from SQLite, so uuid has to be set before insert.
 */
package com.garbera.mq.data.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/** 
 * DAO for table OLD_DYNAMIC.
*/
public class OldDynamicDao extends AbstractDao<OldDynamic, String> {

    public static final String TABLENAME = "OLD_DYNAMIC";

    /**
     * Properties of entity OldDynamic.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * This is the only primary-key property (fourth argument true), and ordinal 0 makes it the
         * first column and bind position 1.
         */
        public final static Property Uuid = new Property(0, String.class, "uuid", true, "UUID");
        public final static Property _id = new Property(1, String.class, "_id", false, "_ID");
        public final static Property Say = new Property(2, String.class, "say", false, "SAY");
        public final static Property Date = new Property(3, String.class, "date", false, "DATE");
    };

    public OldDynamicDao(DaoConfig config) {
        super(config);
    }
    
    public OldDynamicDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // With ifNotExists true the statement becomes CREATE TABLE IF NOT EXISTS, which does
        // nothing on an existing table; otherwise creating an existing table is an error.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // UUID is TEXT PRIMARY KEY NOT NULL, so every row needs a non-null uuid; the other three
        // columns accept NULL.
        db.execSQL("CREATE TABLE " + constraint + "'OLD_DYNAMIC' (" + //
                "'UUID' TEXT PRIMARY KEY NOT NULL ," + // 0: uuid
                "'_ID' TEXT," + // 1: _id
                "'SAY' TEXT," + // 2: say
                "'DATE' TEXT);"); // 3: date
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'OLD_DYNAMIC'";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, OldDynamic entity) {
        // Resets every parameter to NULL, so a null field skipped below is stored as NULL instead
        // of keeping a value bound for an earlier entity on the same statement.
        stmt.clearBindings();
 
        // An unbound uuid stays NULL and the NOT NULL primary key rejects the insert, so callers
        // set uuid first.
        String uuid = entity.getUuid();
        if (uuid != null) {
            stmt.bindString(1, uuid);
        }
 
        String _id = entity.get_id();
        if (_id != null) {
            stmt.bindString(2, _id);
        }
 
        String say = entity.getSay();
        if (say != null) {
            stmt.bindString(3, say);
        }
 
        String date = entity.getDate();
        if (date != null) {
            stmt.bindString(4, date);
        }
    }

    /** @inheritdoc */
    @Override
    public String readKey(Cursor cursor, int offset) {
        // The key is the first column of the entity's block, so it is read at offset itself; a
        // NULL cell yields null.
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public OldDynamic readEntity(Cursor cursor, int offset) {
        // Arguments run from offset+0 to offset+3 in the constructor's parameter order, and each
        // NULL cell becomes a Java null.
        OldDynamic entity = new OldDynamic( //
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // uuid
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // _id
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // say
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3) // date
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, OldDynamic entity, int offset) {
        entity.setUuid(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.set_id(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setSay(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setDate(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
     }
    
    /** @inheritdoc */
    @Override
    protected String updateKeyAfterInsert(OldDynamic entity, long rowId) {
        // The rowId SQLite returns is ignored because the key is the text uuid already on the
        // entity.
        return entity.getUuid();
    }
    
    /** @inheritdoc */
    @Override
    public String getKey(OldDynamic entity) {
        if(entity != null) {
            return entity.getUuid();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    protected boolean isEntityUpdateable() {
        // Returning true lets the DAO update existing rows of this table.
        return true;
    }
    
}
