/*
 * Maps FoodHistory objects to rows of FOOD_HISTORY and back, with the text _ID column as the key.
 * Properties, createTable, bindValues and both readEntity methods follow the same twelve columns
 * in one order: ordinal n is cursor offset n and statement position n + 1. The units list of
 * FoodHistory takes no part in any of them. Unlike DiarydbDao, this DAO passes the session only to
 * the base class, and entities get no attach step here. _queryUser_FoodHistoryList returns one
 * user's rows through a single query that is built lazily and copied per thread.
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
 * DAO for table FOOD_HISTORY.
*/
public class FoodHistoryDao extends AbstractDao<FoodHistory, String> {

    /**
     * The table name must match the quoted name in createTable and dropTable.
     */
    public static final String TABLENAME = "FOOD_HISTORY";

    /**
     * Properties of entity FoodHistory.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * Only _id is flagged as the key (fourth argument true), matching _ID TEXT PRIMARY KEY NOT
         * NULL.
         */
        public final static Property _id = new Property(0, String.class, "_id", true, "_ID");
        public final static Property Resource = new Property(1, Integer.class, "resource", false, "RESOURCE");
        public final static Property Name = new Property(2, String.class, "name", false, "NAME");
        public final static Property Calory = new Property(3, Float.class, "calory", false, "CALORY");
        public final static Property TakeInCalory = new Property(4, Integer.class, "takeInCalory", false, "TAKE_IN_CALORY");
        public final static Property Gram = new Property(5, Integer.class, "gram", false, "GRAM");
        public final static Property UserId = new Property(6, String.class, "userId", false, "USER_ID");
        public final static Property Count = new Property(7, Integer.class, "count", false, "COUNT");
        public final static Property FoodUnit = new Property(8, String.class, "foodUnit", false, "FOOD_UNIT");
        public final static Property FoodNum = new Property(9, Float.class, "foodNum", false, "FOOD_NUM");
        public final static Property UserName = new Property(10, String.class, "userName", false, "USER_NAME");
        /**
         * Stored as INTEGER milliseconds; see bindValues and readEntity.
         */
        public final static Property Timestamp = new Property(11, Date.class, "timestamp", false, "TIMESTAMP");
    };

    /**
     * Built once on the first call, under the lock on this DAO, and shared after that.
     */
    private Query<FoodHistory> user_FoodHistoryListQuery;

    public FoodHistoryDao(DaoConfig config) {
        super(config);
    }
    
    /**
     * The session goes only to the base class; this DAO keeps no field for it.
     */
    public FoodHistoryDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // The prefix is used in both the table and the index statements. With true, a repeated
        // call leaves both as they are; with false, execSQL throws if either one exists.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Column order must stay equal to the Properties ordinals, to the bind positions in
        // bindValues minus one, and to the offsets in readEntity.
        db.execSQL("CREATE TABLE " + constraint + "'FOOD_HISTORY' (" + //
                "'_ID' TEXT PRIMARY KEY NOT NULL ," + // 0: _id
                "'RESOURCE' INTEGER," + // 1: resource
                "'NAME' TEXT," + // 2: name
                "'CALORY' REAL," + // 3: calory
                "'TAKE_IN_CALORY' INTEGER," + // 4: takeInCalory
                "'GRAM' INTEGER," + // 5: gram
                "'USER_ID' TEXT," + // 6: userId
                "'COUNT' INTEGER," + // 7: count
                "'FOOD_UNIT' TEXT," + // 8: foodUnit
                "'FOOD_NUM' REAL," + // 9: foodNum
                "'USER_NAME' TEXT," + // 10: userName
                "'TIMESTAMP' INTEGER);"); // 11: timestamp
        // Add Indexes
        db.execSQL("CREATE INDEX " + constraint + "IDX_FOOD_HISTORY_USER_ID ON FOOD_HISTORY" +
                " (USER_ID);");
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        // Dropping the table also drops IDX_FOOD_HISTORY_USER_ID.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'FOOD_HISTORY'";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, FoodHistory entity) {
        // Clears earlier bindings on the reused statement, so every null field skipped below is
        // stored as NULL rather than the last entity's value.
        stmt.clearBindings();
 
        String _id = entity.get_id();
        if (_id != null) {
            // Position 1 is _ID. A null id leaves it NULL, and the NOT NULL key rejects the row.
            stmt.bindString(1, _id);
        }
 
        Integer resource = entity.getResource();
        if (resource != null) {
            stmt.bindLong(2, resource);
        }
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(3, name);
        }
 
        Float calory = entity.getCalory();
        if (calory != null) {
            // calory is widened from Float to double for the REAL column, and foodNum below takes
            // the same path.
            stmt.bindDouble(4, calory);
        }
 
        Integer takeInCalory = entity.getTakeInCalory();
        if (takeInCalory != null) {
            stmt.bindLong(5, takeInCalory);
        }
 
        Integer gram = entity.getGram();
        if (gram != null) {
            stmt.bindLong(6, gram);
        }
 
        String userId = entity.getUserId();
        if (userId != null) {
            stmt.bindString(7, userId);
        }
 
        Integer count = entity.getCount();
        if (count != null) {
            stmt.bindLong(8, count);
        }
 
        String foodUnit = entity.getFoodUnit();
        if (foodUnit != null) {
            stmt.bindString(9, foodUnit);
        }
 
        Float foodNum = entity.getFoodNum();
        if (foodNum != null) {
            stmt.bindDouble(10, foodNum);
        }
 
        String userName = entity.getUserName();
        if (userName != null) {
            stmt.bindString(11, userName);
        }
 
        Date timestamp = entity.getTimestamp();
        if (timestamp != null) {
            // Stored as epoch milliseconds; a Date of 2000 ms is stored as 2000.
            stmt.bindLong(12, timestamp.getTime());
        }
    }

    /** @inheritdoc */
    @Override
    public String readKey(Cursor cursor, int offset) {
        // Reads the key from _ID at offset + 0. offset lets this row's columns start after other
        // columns in the same cursor.
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public FoodHistory readEntity(Cursor cursor, int offset) {
        // The constructor arguments follow column order. isNull keeps SQL NULL as Java null, where
        // getInt or getFloat would give 0. units is left null because no column holds it.
        FoodHistory entity = new FoodHistory( //
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // _id
            cursor.isNull(offset + 1) ? null : cursor.getInt(offset + 1), // resource
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // name
            cursor.isNull(offset + 3) ? null : cursor.getFloat(offset + 3), // calory
            cursor.isNull(offset + 4) ? null : cursor.getInt(offset + 4), // takeInCalory
            cursor.isNull(offset + 5) ? null : cursor.getInt(offset + 5), // gram
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // userId
            cursor.isNull(offset + 7) ? null : cursor.getInt(offset + 7), // count
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // foodUnit
            cursor.isNull(offset + 9) ? null : cursor.getFloat(offset + 9), // foodNum
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // userName
            cursor.isNull(offset + 11) ? null : new java.util.Date(cursor.getLong(offset + 11)) // timestamp
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, FoodHistory entity, int offset) {
        // Refreshes an existing object in place, overwriting all twelve column fields including
        // nulls; units is left as it was.
        entity.set_id(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setResource(cursor.isNull(offset + 1) ? null : cursor.getInt(offset + 1));
        entity.setName(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setCalory(cursor.isNull(offset + 3) ? null : cursor.getFloat(offset + 3));
        entity.setTakeInCalory(cursor.isNull(offset + 4) ? null : cursor.getInt(offset + 4));
        entity.setGram(cursor.isNull(offset + 5) ? null : cursor.getInt(offset + 5));
        entity.setUserId(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setCount(cursor.isNull(offset + 7) ? null : cursor.getInt(offset + 7));
        entity.setFoodUnit(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setFoodNum(cursor.isNull(offset + 9) ? null : cursor.getFloat(offset + 9));
        entity.setUserName(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setTimestamp(cursor.isNull(offset + 11) ? null : new java.util.Date(cursor.getLong(offset + 11)));
     }
    
    /** @inheritdoc */
    @Override
    protected String updateKeyAfterInsert(FoodHistory entity, long rowId) {
        // rowId is unused because the key is the entity's own _id text, set before the insert.
        return entity.get_id();
    }
    
    /** @inheritdoc */
    @Override
    public String getKey(FoodHistory entity) {
        // A null entity gives a null key.
        if(entity != null) {
            return entity.get_id();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    protected boolean isEntityUpdateable() {
        // Returning true lets the base class refresh an existing entity in place.
        return true;
    }
    
    /** Internal query to resolve the "foodHistoryList" to-many relationship of User. */
    public List<FoodHistory> _queryUser_FoodHistoryList(String userId) {
        // Only the one-time build is locked. eq(null) marks the single parameter, which each call
        // sets below.
        synchronized (this) {
            if (user_FoodHistoryListQuery == null) {
                QueryBuilder<FoodHistory> queryBuilder = queryBuilder();
                queryBuilder.where(Properties.UserId.eq(null));
                user_FoodHistoryListQuery = queryBuilder.build();
            }
        }
        // Each thread gets its own copy, so concurrent callers with different user ids do not
        // overwrite each other's parameter.
        Query<FoodHistory> query = user_FoodHistoryListQuery.forCurrentThread();
        // Index 0 is the UserId condition.
        query.setParameter(0, userId);
        // Executes now and returns every matching row; nothing is cached between calls.
        return query.list();
    }

}
