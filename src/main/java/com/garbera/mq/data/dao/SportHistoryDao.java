/*
 * Stores sport history rows in the SPORT_HISTORY table and maps each row to and from a
 * SportHistory object through greenDAO's AbstractDao hooks. The Properties indices, the CREATE
 * TABLE column order, the 1-based bind positions in bindValues and the cursor offsets in both
 * readEntity methods all describe the same ten columns, so they must change together. The key is
 * the caller-supplied text column _ID, not the SQLite row id. A lazily built, cached query lists
 * one user's rows by USER_ID and is reused across calls and threads.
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
 * DAO for table SPORT_HISTORY.
*/
public class SportHistoryDao extends AbstractDao<SportHistory, String> {

    public static final String TABLENAME = "SPORT_HISTORY";

    /**
     * Properties of entity SportHistory.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * The first Property argument is the column's position in the row, which is why COUNT is 0
         * and the key _id is 1; readEntity reads from cursor offset plus this number.
         */
        public final static Property Count = new Property(0, Integer.class, "count", false, "COUNT");
        /**
         * Marked as the primary key (true), even though it is the second column; readKey therefore
         * reads offset + 1 rather than offset + 0.
         */
        public final static Property _id = new Property(1, String.class, "_id", true, "_ID");
        public final static Property Resource = new Property(2, Integer.class, "resource", false, "RESOURCE");
        public final static Property Name = new Property(3, String.class, "name", false, "NAME");
        public final static Property Calory = new Property(4, String.class, "calory", false, "CALORY");
        public final static Property Time = new Property(5, Integer.class, "time", false, "TIME");
        public final static Property AmountOfExercise = new Property(6, Integer.class, "amountOfExercise", false, "AMOUNT_OF_EXERCISE");
        public final static Property UserId = new Property(7, String.class, "userId", false, "USER_ID");
        public final static Property UserName = new Property(8, String.class, "userName", false, "USER_NAME");
        /**
         * Held in a Date field but stored as an INTEGER of epoch milliseconds; see bindValues and
         * readEntity.
         */
        public final static Property Timestamp = new Property(9, Date.class, "timestamp", false, "TIMESTAMP");
    };

    /**
     * Built on the first call to _queryUser_SportHistoryList and reused afterwards; only the bound
     * user id changes between calls.
     */
    private Query<SportHistory> user_SportHistoryListQuery;

    public SportHistoryDao(DaoConfig config) {
        super(config);
    }
    
    public SportHistoryDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // The same prefix guards both the table and the index, so a repeated call with true
        // succeeds, while a repeated call with false fails on the existing table.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // _ID is TEXT PRIMARY KEY NOT NULL, so an insert whose entity has a null _id fails the
        // constraint instead of receiving a generated key.
        db.execSQL("CREATE TABLE " + constraint + "'SPORT_HISTORY' (" + //
                "'COUNT' INTEGER," + // 0: count
                "'_ID' TEXT PRIMARY KEY NOT NULL ," + // 1: _id
                "'RESOURCE' INTEGER," + // 2: resource
                "'NAME' TEXT," + // 3: name
                "'CALORY' TEXT," + // 4: calory
                "'TIME' INTEGER," + // 5: time
                "'AMOUNT_OF_EXERCISE' INTEGER," + // 6: amountOfExercise
                "'USER_ID' TEXT," + // 7: userId
                "'USER_NAME' TEXT," + // 8: userName
                "'TIMESTAMP' INTEGER);"); // 9: timestamp
        // Add Indexes
        db.execSQL("CREATE INDEX " + constraint + "IDX_SPORT_HISTORY_USER_ID ON SPORT_HISTORY" +
                " (USER_ID);");
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'SPORT_HISTORY'";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, SportHistory entity) {
        // The statement is reused between inserts, so old values must be cleared; a null field is
        // then simply left unbound, which SQLite stores as NULL.
        stmt.clearBindings();
 
        Integer count = entity.getCount();
        if (count != null) {
            // Bind positions are 1-based, so each one is the Properties index plus one (count is
            // index 0, bound at 1).
            stmt.bindLong(1, count);
        }
 
        String _id = entity.get_id();
        if (_id != null) {
            stmt.bindString(2, _id);
        }
 
        Integer resource = entity.getResource();
        if (resource != null) {
            stmt.bindLong(3, resource);
        }
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(4, name);
        }
 
        String calory = entity.getCalory();
        if (calory != null) {
            stmt.bindString(5, calory);
        }
 
        Integer time = entity.getTime();
        if (time != null) {
            stmt.bindLong(6, time);
        }
 
        Integer amountOfExercise = entity.getAmountOfExercise();
        if (amountOfExercise != null) {
            stmt.bindLong(7, amountOfExercise);
        }
 
        String userId = entity.getUserId();
        if (userId != null) {
            stmt.bindString(8, userId);
        }
 
        String userName = entity.getUserName();
        if (userName != null) {
            stmt.bindString(9, userName);
        }
 
        Date timestamp = entity.getTimestamp();
        if (timestamp != null) {
            // The Date is reduced to its millisecond value; a timestamp whose getTime() is 1000 is
            // stored as 1000 and read back as new Date(1000).
            stmt.bindLong(10, timestamp.getTime());
        }
    }

    /** @inheritdoc */
    @Override
    public String readKey(Cursor cursor, int offset) {
        // The key sits in the second column, so this reads offset + 1; a NULL there yields a null
        // key.
        return cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1);
    }    

    /** @inheritdoc */
    @Override
    public SportHistory readEntity(Cursor cursor, int offset) {
        // Each column is checked with isNull first so that SQL NULL becomes a null wrapper instead
        // of getInt's or getLong's default value.
        SportHistory entity = new SportHistory( //
            cursor.isNull(offset + 0) ? null : cursor.getInt(offset + 0), // count
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // _id
            cursor.isNull(offset + 2) ? null : cursor.getInt(offset + 2), // resource
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // name
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // calory
            cursor.isNull(offset + 5) ? null : cursor.getInt(offset + 5), // time
            cursor.isNull(offset + 6) ? null : cursor.getInt(offset + 6), // amountOfExercise
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // userId
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // userName
            cursor.isNull(offset + 9) ? null : new java.util.Date(cursor.getLong(offset + 9)) // timestamp
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, SportHistory entity, int offset) {
        // Overwrites every field of an existing instance, including setting fields back to null
        // when their column is NULL.
        entity.setCount(cursor.isNull(offset + 0) ? null : cursor.getInt(offset + 0));
        entity.set_id(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setResource(cursor.isNull(offset + 2) ? null : cursor.getInt(offset + 2));
        entity.setName(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setCalory(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setTime(cursor.isNull(offset + 5) ? null : cursor.getInt(offset + 5));
        entity.setAmountOfExercise(cursor.isNull(offset + 6) ? null : cursor.getInt(offset + 6));
        entity.setUserId(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setUserName(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setTimestamp(cursor.isNull(offset + 9) ? null : new java.util.Date(cursor.getLong(offset + 9)));
     }
    
    /** @inheritdoc */
    @Override
    protected String updateKeyAfterInsert(SportHistory entity, long rowId) {
        // The key is the caller's text _id, so the SQLite row id is ignored and the entity is left
        // unchanged.
        return entity.get_id();
    }
    
    /** @inheritdoc */
    @Override
    public String getKey(SportHistory entity) {
        // A null entity gives a null key instead of throwing.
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
    
    /** Internal query to resolve the "sportHistoryList" to-many relationship of User. */
    public List<SportHistory> _queryUser_SportHistoryList(String userId) {
        // Guards only the one-time build so two threads cannot both create the cached query; the
        // per-call work below runs outside the lock.
        synchronized (this) {
            if (user_SportHistoryListQuery == null) {
                QueryBuilder<SportHistory> queryBuilder = queryBuilder();
                // null is a placeholder for the single parameter (index 0) that each call sets to
                // the requested user id.
                queryBuilder.where(Properties.UserId.eq(null));
                user_SportHistoryListQuery = queryBuilder.build();
            }
        }
        // forCurrentThread gives this thread its own query instance, so setting the parameter here
        // does not disturb another thread using the cached query.
        Query<SportHistory> query = user_SportHistoryListQuery.forCurrentThread();
        query.setParameter(0, userId);
        return query.list();
    }

}
