/*
 * Maps InsideUser to the INSIDE_USER table through greenDAO's AbstractDao, using a caller-supplied
 * text key instead of a generated number. createTable and dropTable manage the schema. bindValues
 * writes the three columns, and readKey and readEntity read them back, in the order Properties
 * declares.
 */
package com.garbera.mq.data.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/** 
 * DAO for table INSIDE_USER.
*/
public class InsideUserDao extends AbstractDao<InsideUser, String> {

    public static final String TABLENAME = "INSIDE_USER";

    /**
     * Properties of entity InsideUser.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        public final static Property _id = new Property(0, String.class, "_id", true, "_ID");
        public final static Property Uid = new Property(1, String.class, "uid", false, "UID");
        public final static Property Pwd = new Property(2, String.class, "pwd", false, "PWD");
    };

    public InsideUserDao(DaoConfig config) {
        super(config);
    }
    
    public InsideUserDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // _ID is TEXT PRIMARY KEY NOT NULL with no AUTOINCREMENT, so SQLite refuses an insert that
        // carries no _id.
        db.execSQL("CREATE TABLE " + constraint + "'INSIDE_USER' (" + //
                "'_ID' TEXT PRIMARY KEY NOT NULL ," + // 0: _id
                "'UID' TEXT," + // 1: uid
                "'PWD' TEXT);"); // 2: pwd
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'INSIDE_USER'";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, InsideUser entity) {
        // Clears bindings left on the reused statement. A null uid or pwd is left unbound and
        // stored as NULL, while a null _id leaves parameter 1 NULL and fails the NOT NULL key.
        stmt.clearBindings();
 
        String _id = entity.get_id();
        if (_id != null) {
            stmt.bindString(1, _id);
        }
 
        String uid = entity.getUid();
        if (uid != null) {
            stmt.bindString(2, uid);
        }
 
        String pwd = entity.getPwd();
        if (pwd != null) {
            stmt.bindString(3, pwd);
        }
    }

    /** @inheritdoc */
    @Override
    public String readKey(Cursor cursor, int offset) {
        // The key is the string in the entity's first cursor column, at offset + 0.
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public InsideUser readEntity(Cursor cursor, int offset) {
        InsideUser entity = new InsideUser( //
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // _id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // uid
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2) // pwd
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, InsideUser entity, int offset) {
        entity.set_id(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setUid(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setPwd(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
     }
    
    /** @inheritdoc */
    @Override
    protected String updateKeyAfterInsert(InsideUser entity, long rowId) {
        // The SQLite rowId is ignored: the text _id already on the entity is the key, so it is
        // returned unchanged.
        return entity.get_id();
    }
    
    /** @inheritdoc */
    @Override
    public String getKey(InsideUser entity) {
        // Returns null for a null entity instead of throwing.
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
