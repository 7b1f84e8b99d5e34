/*
 * greenDAO mapping between CustomFood and the CUSTOM_FOOD table, keyed by the entity's string _id.
 * Four things must agree: the Properties ordinals, the column order in createTable, the bind
 * indices in bindValues (ordinal plus one) and the cursor offsets in both readEntity methods.
 * Adding or moving a column means changing all four. The key comes from the entity rather than
 * from SQLite's row id. The per-user listing reuses one lazily built query that all threads share.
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
 * DAO for table CUSTOM_FOOD.
*/
public class CustomFoodDao extends AbstractDao<CustomFood, String> {

    public static final String TABLENAME = "CUSTOM_FOOD";

    /**
     * Properties of entity CustomFood.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * Each ordinal equals the column's position in createTable and its cursor offset from the
         * start of the row.
         */
        public final static Property _id = new Property(0, String.class, "_id", true, "_ID");
        public final static Property Resource = new Property(1, Integer.class, "resource", false, "RESOURCE");
        public final static Property Name = new Property(2, String.class, "name", false, "NAME");
        public final static Property Calory = new Property(3, Float.class, "calory", false, "CALORY");
        public final static Property TakeInCalory = new Property(4, Integer.class, "takeInCalory", false, "TAKE_IN_CALORY");
        public final static Property Gram = new Property(5, Integer.class, "gram", false, "GRAM");
        public final static Property UserName = new Property(6, String.class, "userName", false, "USER_NAME");
        public final static Property FoodNum = new Property(7, Float.class, "foodNum", false, "FOOD_NUM");
        public final static Property FoodUnit = new Property(8, String.class, "foodUnit", false, "FOOD_UNIT");
        public final static Property DefaultUnit = new Property(9, String.class, "defaultUnit", false, "DEFAULT_UNIT");
        public final static Property Images = new Property(10, String.class, "images", false, "IMAGES");
        public final static Property Timestamp = new Property(11, Date.class, "timestamp", false, "TIMESTAMP");
        public final static Property AsynStatus = new Property(12, Integer.class, "asynStatus", false, "ASYN_STATUS");
        public final static Property UserId = new Property(13, String.class, "userId", false, "USER_ID");
        public final static Property UniqueId = new Property(14, String.class, "uniqueId", false, "UNIQUE_ID");
        public final static Property FailCount = new Property(15, Integer.class, "failCount", false, "FAIL_COUNT");
    };

    /**
     * Built on first use inside synchronized(this) and then reused for every user id.
     */
    private Query<CustomFood> user_CustomFoodListQuery;

    public CustomFoodDao(DaoConfig config) {
        super(config);
    }
    
    public CustomFoodDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // The same IF NOT EXISTS prefix is applied to the table and to both indexes.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // _ID, NAME and USER_ID are NOT NULL. NAME is UNIQUE over the whole table, whatever the
        // USER_ID, so inserting a second row with an existing name fails with a constraint error.
        db.execSQL("CREATE TABLE " + constraint + "'CUSTOM_FOOD' (" + //
                "'_ID' TEXT PRIMARY KEY NOT NULL ," + // 0: _id
                "'RESOURCE' INTEGER," + // 1: resource
                "'NAME' TEXT NOT NULL UNIQUE ," + // 2: name
                "'CALORY' REAL," + // 3: calory
                "'TAKE_IN_CALORY' INTEGER," + // 4: takeInCalory
                "'GRAM' INTEGER," + // 5: gram
                "'USER_NAME' TEXT," + // 6: userName
                "'FOOD_NUM' REAL," + // 7: foodNum
                "'FOOD_UNIT' TEXT," + // 8: foodUnit
                "'DEFAULT_UNIT' TEXT," + // 9: defaultUnit
                "'IMAGES' TEXT," + // 10: images
                "'TIMESTAMP' INTEGER," + // 11: timestamp
                "'ASYN_STATUS' INTEGER," + // 12: asynStatus
                "'USER_ID' TEXT NOT NULL ," + // 13: userId
                "'UNIQUE_ID' TEXT," + // 14: uniqueId
                "'FAIL_COUNT' INTEGER);"); // 15: failCount
        db.execSQL("CREATE INDEX " + constraint + "IDX_CUSTOM_FOOD_NAME ON CUSTOM_FOOD" +
                " (NAME);");
        // This index serves the USER_ID filter in _queryUser_CustomFoodList.
        db.execSQL("CREATE INDEX " + constraint + "IDX_CUSTOM_FOOD_USER_ID ON CUSTOM_FOOD" +
                " (USER_ID);");
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'CUSTOM_FOOD'";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, CustomFood entity) {
        // The statement is reused between entities, and null fields are simply not bound. Without
        // clearing, a value from the previous entity would stay at that index; cleared parameters
        // are stored as NULL.
        stmt.clearBindings();
 
        // _id, name and userId are bound without a null check. Android's bindString throws
        // IllegalArgumentException on null, which matches their NOT NULL columns.
        stmt.bindString(1, entity.get_id());
 
        Integer resource = entity.getResource();
        if (resource != null) {
            stmt.bindLong(2, resource);
        }
 
        stmt.bindString(3, entity.getName());
 
        Float calory = entity.getCalory();
        if (calory != null) {
            // The Float is widened to double for the REAL column, and readEntity narrows it back
            // with getFloat.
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
 
        String userName = entity.getUserName();
        if (userName != null) {
            stmt.bindString(7, userName);
        }
 
        Float foodNum = entity.getFoodNum();
        if (foodNum != null) {
            stmt.bindDouble(8, foodNum);
        }
 
        String foodUnit = entity.getFoodUnit();
        if (foodUnit != null) {
            stmt.bindString(9, foodUnit);
        }
 
        String defaultUnit = entity.getDefaultUnit();
        if (defaultUnit != null) {
            stmt.bindString(10, defaultUnit);
        }
 
        String images = entity.getImages();
        if (images != null) {
            stmt.bindString(11, images);
        }
 
        Date timestamp = entity.getTimestamp();
        if (timestamp != null) {
            // Dates are stored as epoch milliseconds, and both readEntity methods rebuild them
            // with new Date(long).
            stmt.bindLong(12, timestamp.getTime());
        }
 
        Integer asynStatus = entity.getAsynStatus();
        if (asynStatus != null) {
            stmt.bindLong(13, asynStatus);
        }
        stmt.bindString(14, entity.getUserId());
 
        String uniqueId = entity.getUniqueId();
        if (uniqueId != null) {
            stmt.bindString(15, uniqueId);
        }
 
        Integer failCount = entity.getFailCount();
        if (failCount != null) {
            stmt.bindLong(16, failCount);
        }
    }

    /* (non-Javadoc)
     * @see de.greenrobot.dao.AbstractDao#readKey(android.database.Cursor, int)
     */
    @Override
    public String readKey(Cursor cursor, int offset) {
        // The key is the first column of this entity's block, for example column 0 when offset is
        // 0.
        return cursor.getString(offset + 0);
    }    

    /* (non-Javadoc)
     * @see de.greenrobot.dao.AbstractDao#readEntity(android.database.Cursor, int)
     */
    @Override
    public CustomFood readEntity(Cursor cursor, int offset) {
        // offset lets the row be read when CustomFood's columns start later in a wider cursor.
        // Each nullable column is checked with isNull so that SQL NULL becomes Java null instead
        // of the cursor's default number. The three NOT NULL columns are read directly.
        CustomFood entity = new CustomFood( //
            cursor.getString(offset + 0), // _id
            cursor.isNull(offset + 1) ? null : cursor.getInt(offset + 1), // resource
            cursor.getString(offset + 2), // name
            cursor.isNull(offset + 3) ? null : cursor.getFloat(offset + 3), // calory
            cursor.isNull(offset + 4) ? null : cursor.getInt(offset + 4), // takeInCalory
            cursor.isNull(offset + 5) ? null : cursor.getInt(offset + 5), // gram
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // userName
            cursor.isNull(offset + 7) ? null : cursor.getFloat(offset + 7), // foodNum
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // foodUnit
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // defaultUnit
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // images
            cursor.isNull(offset + 11) ? null : new Date(cursor.getLong(offset + 11)), // timestamp
            cursor.isNull(offset + 12) ? null : cursor.getInt(offset + 12), // asynStatus
            cursor.getString(offset + 13), // userId
            cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14), // uniqueId
            cursor.isNull(offset + 15) ? null : cursor.getInt(offset + 15) // failCount
        );
        return entity;
    }
     
    /* (non-Javadoc)
     * @see de.greenrobot.dao.AbstractDao#readEntity(android.database.Cursor, java.lang.Object, int)
     */
    @Override
    public void readEntity(Cursor cursor, CustomFood entity, int offset) {
        // Every field of the existing entity is overwritten, and a NULL column sets the field to
        // null.
        entity.set_id(cursor.getString(offset + 0));
        entity.setResource(cursor.isNull(offset + 1) ? null : cursor.getInt(offset + 1));
        entity.setName(cursor.getString(offset + 2));
        entity.setCalory(cursor.isNull(offset + 3) ? null : cursor.getFloat(offset + 3));
        entity.setTakeInCalory(cursor.isNull(offset + 4) ? null : cursor.getInt(offset + 4));
        entity.setGram(cursor.isNull(offset + 5) ? null : cursor.getInt(offset + 5));
        entity.setUserName(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setFoodNum(cursor.isNull(offset + 7) ? null : cursor.getFloat(offset + 7));
        entity.setFoodUnit(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setDefaultUnit(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setImages(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setTimestamp(cursor.isNull(offset + 11) ? null : new Date(cursor.getLong(offset + 11)));
        entity.setAsynStatus(cursor.isNull(offset + 12) ? null : cursor.getInt(offset + 12));
        entity.setUserId(cursor.getString(offset + 13));
        entity.setUniqueId(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
        entity.setFailCount(cursor.isNull(offset + 15) ? null : cursor.getInt(offset + 15));
     }
    
    /* (non-Javadoc)
     * @see de.greenrobot.dao.AbstractDao#updateKeyAfterInsert(java.lang.Object, long)
     */
    @Override
    protected String updateKeyAfterInsert(CustomFood entity, long rowId) {
        // rowId is ignored and the entity's own string id is the key. An entity must therefore
        // have _id set before insert, or bindString fails on null.
        return entity.get_id();
    }
    
    /* (non-Javadoc)
     * @see de.greenrobot.dao.AbstractDao#getKey(java.lang.Object)
     */
    @Override
    public String getKey(CustomFood entity) {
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
        // Returning true lets AbstractDao update existing rows and refresh entities in place.
        return true;
    }
    
    /** Internal query listing the custom foods of the given user id. */
    public List<CustomFood> _queryUser_CustomFoodList(String userId) {
        // The lock only covers the one-time build, so concurrent first calls still produce a
        // single query template.
        synchronized (this) {
            if (user_CustomFoodListQuery == null) {
                QueryBuilder<CustomFood> queryBuilder = queryBuilder();
                // eq(null) only reserves parameter 0; the real user id is set on each call.
                queryBuilder.where(Properties.UserId.eq(null));
                user_CustomFoodListQuery = queryBuilder.build();
            }
        }
        // forCurrentThread returns a copy bound to this thread, so setParameter here cannot change
        // the parameter of another thread using the shared template.
        Query<CustomFood> query = user_CustomFoodListQuery.forCurrentThread();
        query.setParameter(0, userId);
        // This returns all rows for the user with no ORDER BY, or an empty list when there are
        // none.
        return query.list();
    }

}
