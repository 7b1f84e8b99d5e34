/*
 * Maps MyRecords objects to rows of the MY_RECORDS SQLite table through greenDAO's AbstractDao.
 * Rows are keyed by a uuid string that the caller supplies, not by a database-generated id. The
 * base class uses bindValues to write an entity into a statement, readEntity and readKey to
 * rebuild objects from a cursor, and getKey to find an entity's identity. Columns keep one order
 * across Properties, CREATE TABLE, the 1-based bind indexes and the cursor offsets, so any change
 * must be made in all of them. Dates are stored as epoch milliseconds in INTEGER columns, and a
 * cached query returns the records for one user id.
 */
package com.garbera.mq.data.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;
import de.greenrobot.dao.query.Query;
import de.greenrobot.dao.query.QueryBuilder;

import java.util.Date;
import java.util.List;

/** 
 * DAO for table MY_RECORDS.
*/
public class MyRecordsDao extends AbstractDao<MyRecords, String> {

    public static final String TABLENAME = "MY_RECORDS";

    /**
     * Properties of entity MyRecords.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * Uuid is ordinal 0, the only primary key property, and a String, which is why the DAO's
         * key type is String. Each ordinal N is bound at index N+1 and read at offset+N.
         */
        public final static Property Uuid = new Property(0, String.class, "uuid", true, "UUID");
        public final static Property _id = new Property(1, String.class, "_id", false, "_ID");
        public final static Property TakeIn = new Property(2, Integer.class, "takeIn", false, "TAKE_IN");
        public final static Property Consume = new Property(3, Integer.class, "consume", false, "CONSUME");
        public final static Property Date_key = new Property(4, String.class, "date_key", false, "DATE_KEY");
        public final static Property Created_at = new Property(5, Date.class, "created_at", false, "CREATED_AT");
        public final static Property Updated_at = new Property(6, Date.class, "updated_at", false, "UPDATED_AT");
        public final static Property AsynStatus = new Property(7, Integer.class, "asynStatus", false, "ASYN_STATUS");
        public final static Property UserId = new Property(8, String.class, "userId", false, "USER_ID");
    };

    /**
     * Built on first use by _queryUser_MyRecordsList and reused afterwards.
     */
    private Query<MyRecords> user_MyRecordsListQuery;

    public MyRecordsDao(DaoConfig config) {
        super(config);
    }
    
    public MyRecordsDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // When requested, the IF NOT EXISTS prefix applies to both the table and the USER_ID
        // index.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // UUID is TEXT PRIMARY KEY NOT NULL, so inserting an entity whose uuid is null fails
        // instead of receiving a generated key.
        db.execSQL("CREATE TABLE " + constraint + "'MY_RECORDS' (" + //
                "'UUID' TEXT PRIMARY KEY NOT NULL ," + // 0: uuid
                "'_ID' TEXT," + // 1: _id
                "'TAKE_IN' INTEGER," + // 2: takeIn
                "'CONSUME' INTEGER," + // 3: consume
                "'DATE_KEY' TEXT," + // 4: date_key
                "'CREATED_AT' INTEGER," + // 5: created_at
                "'UPDATED_AT' INTEGER," + // 6: updated_at
                "'ASYN_STATUS' INTEGER," + // 7: asynStatus
                "'USER_ID' TEXT);"); // 8: userId
        // Add Indexes
        db.execSQL("CREATE INDEX " + constraint + "IDX_MY_RECORDS_USER_ID ON MY_RECORDS" +
                " (USER_ID);");
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        // In SQLite, dropping the table also removes its USER_ID index.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'MY_RECORDS'";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, MyRecords entity) {
        // Clearing first matters because the statement is reused. A null field below skips its
        // bind and must end up NULL, not hold the value from the last entity.
        stmt.clearBindings();
 
        String uuid = entity.getUuid();
        if (uuid != null) {
            stmt.bindString(1, uuid);
        }
 
        String _id = entity.get_id();
        if (_id != null) {
            stmt.bindString(2, _id);
        }
 
        Integer takeIn = entity.getTakeIn();
        if (takeIn != null) {
            stmt.bindLong(3, takeIn);
        }
 
        Integer consume = entity.getConsume();
        if (consume != null) {
            stmt.bindLong(4, consume);
        }
 
        String date_key = entity.getDate_key();
        if (date_key != null) {
            stmt.bindString(5, date_key);
        }
 
        Date created_at = entity.getCreated_at();
        if (created_at != null) {
            // A Date is stored as its getTime() milliseconds, so a created_at of new
            // Date(86400000L) is written as 86400000.
            stmt.bindLong(6, created_at.getTime());
        }
 
        Date updated_at = entity.getUpdated_at();
        if (updated_at != null) {
            stmt.bindLong(7, updated_at.getTime());
        }
 
        Integer asynStatus = entity.getAsynStatus();
        if (asynStatus != null) {
            stmt.bindLong(8, asynStatus);
        }
 
        String userId = entity.getUserId();
        if (userId != null) {
            stmt.bindString(9, userId);
        }
    }

    /** @inheritdoc */
    @Override
    public String readKey(Cursor cursor, int offset) {
        // The key is the uuid text at offset+0; a NULL there gives a null key.
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public MyRecords readEntity(Cursor cursor, int offset) {
        // Columns are read at offset plus their ordinal, with isNull tested first so a NULL column
        // gives a null field. The two dates are rebuilt with new Date(millis) from offset+5 and
        // offset+6.
        MyRecords entity = new MyRecords( //
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // uuid
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // _id
            cursor.isNull(offset + 2) ? null : cursor.getInt(offset + 2), // takeIn
            cursor.isNull(offset + 3) ? null : cursor.getInt(offset + 3), // consume
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // date_key
            cursor.isNull(offset + 5) ? null : new java.util.Date(cursor.getLong(offset + 5)), // created_at
            cursor.isNull(offset + 6) ? null : new java.util.Date(cursor.getLong(offset + 6)), // updated_at
            cursor.isNull(offset + 7) ? null : cursor.getInt(offset + 7), // asynStatus
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8) // userId
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, MyRecords entity, int offset) {
        // Overwrites every field of an existing entity, including the key, from the same column
        // positions as the constructor form.
        entity.setUuid(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.set_id(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setTakeIn(cursor.isNull(offset + 2) ? null : cursor.getInt(offset + 2));
        entity.setConsume(cursor.isNull(offset + 3) ? null : cursor.getInt(offset + 3));
        entity.setDate_key(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setCreated_at(cursor.isNull(offset + 5) ? null : new java.util.Date(cursor.getLong(offset + 5)));
        entity.setUpdated_at(cursor.isNull(offset + 6) ? null : new java.util.Date(cursor.getLong(offset + 6)));
        entity.setAsynStatus(cursor.isNull(offset + 7) ? null : cursor.getInt(offset + 7));
        entity.setUserId(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
     }
    
    /** @inheritdoc */
    @Override
    protected String updateKeyAfterInsert(MyRecords entity, long rowId) {
        // The SQLite rowId is ignored because the key is the uuid the caller set before insert, so
        // the entity is left unchanged.
        return entity.getUuid();
    }
    
    /** @inheritdoc */
    @Override
    public String getKey(MyRecords entity) {
        // Returns null both for a null entity and for one whose uuid has not been set.
        if(entity != null) {
            return entity.getUuid();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    protected boolean isEntityUpdateable() {
        return true;
    }
    
    /** Internal query to resolve the "myRecordsList" to-many relationship of User. */
    public List<MyRecords> _queryUser_MyRecordsList(String userId) {
        synchronized (this) {
            if (user_MyRecordsListQuery == null) {
                QueryBuilder<MyRecords> queryBuilder = queryBuilder();
                // The null given to eq only reserves parameter 0. After the one-time build under
                // the lock, each call replaces it with its own userId.
                queryBuilder.where(Properties.UserId.eq(null));
                user_MyRecordsListQuery = queryBuilder.build();
            }
        }
        // forCurrentThread gives each thread its own instance of the cached query, so the
        // parameter set here is not shared with other threads. The lookup filters on the indexed
        // USER_ID column.
        Query<MyRecords> query = user_MyRecordsListQuery.forCurrentThread();
        query.setParameter(0, userId);
        return query.list();
    }

}
