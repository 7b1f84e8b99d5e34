/*
 * Maps UserMessageAvoid objects to the four-column USER_MESSAGE_AVOID table, keyed by the String
 * userid, so each userid has at most one row. bindValues writes userid, isOpen, beginTime and
 * endTime to parameters 1 to 4. readKey and both readEntity methods read the same fields from
 * cursor columns offset to offset+3. The Properties ordinals, column order, bind indices and
 * offsets must stay aligned.
 */
package com.garbera.mq.data.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/** 
 * DAO for table USER_MESSAGE_AVOID.
*/
public class UserMessageAvoidDao extends AbstractDao<UserMessageAvoid, String> {

    public static final String TABLENAME = "USER_MESSAGE_AVOID";

    /**
     * Properties of entity UserMessageAvoid.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        public final static Property Userid = new Property(0, String.class, "userid", true, "USERID");
        public final static Property IsOpen = new Property(1, Integer.class, "isOpen", false, "IS_OPEN");
        public final static Property BeginTime = new Property(2, String.class, "beginTime", false, "BEGIN_TIME");
        public final static Property EndTime = new Property(3, String.class, "endTime", false, "END_TIME");
    };

    public UserMessageAvoidDao(DaoConfig config) {
        super(config);
    }
    
    public UserMessageAvoidDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // USERID is TEXT PRIMARY KEY NOT NULL, so a null userid cannot be inserted, and a second
        // new row with the same userid violates the primary key.
        db.execSQL("CREATE TABLE " + constraint + "'USER_MESSAGE_AVOID' (" + //
                "'USERID' TEXT PRIMARY KEY NOT NULL ," + // 0: userid
                "'IS_OPEN' INTEGER," + // 1: isOpen
                "'BEGIN_TIME' TEXT," + // 2: beginTime
                "'END_TIME' TEXT);"); // 3: endTime
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'USER_MESSAGE_AVOID'";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, UserMessageAvoid entity) {
        // Clearing first makes null fields go in as SQL NULL rather than values left from the last
        // entity bound to this statement.
        stmt.clearBindings();
 
        String userid = entity.getUserid();
        if (userid != null) {
            stmt.bindString(1, userid);
        }
 
        Integer isOpen = entity.getIsOpen();
        if (isOpen != null) {
            // The Integer is widened for bindLong and narrowed back by getInt on read, so every
            // int value round-trips unchanged.
            stmt.bindLong(2, isOpen);
        }
 
        String beginTime = entity.getBeginTime();
        if (beginTime != null) {
            stmt.bindString(3, beginTime);
        }
 
        String endTime = entity.getEndTime();
        if (endTime != null) {
            stmt.bindString(4, endTime);
        }
    }

    /** @inheritdoc */
    @Override
    public String readKey(Cursor cursor, int offset) {
        // offset is the index of USERID in the cursor; for example, with offset 0, BEGIN_TIME is
        // read from column 2 and END_TIME from column 3.
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public UserMessageAvoid readEntity(Cursor cursor, int offset) {
        UserMessageAvoid entity = new UserMessageAvoid( //
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // userid
            cursor.isNull(offset + 1) ? null : cursor.getInt(offset + 1), // isOpen
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // beginTime
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3) // endTime
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, UserMessageAvoid entity, int offset) {
        // Replaces all four fields of the given object, and a NULL column sets its field to null.
        entity.setUserid(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setIsOpen(cursor.isNull(offset + 1) ? null : cursor.getInt(offset + 1));
        entity.setBeginTime(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setEndTime(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
     }
    
    /** @inheritdoc */
    @Override
    protected String updateKeyAfterInsert(UserMessageAvoid entity, long rowId) {
        // rowId is ignored; the key is the userid string already held by the entity.
        return entity.getUserid();
    }
    
    /** @inheritdoc */
    @Override
    public String getKey(UserMessageAvoid entity) {
        // A null entity yields a null key instead of throwing.
        if(entity != null) {
            return entity.getUserid();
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
