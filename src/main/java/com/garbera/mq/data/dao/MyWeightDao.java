/*
 * Maps MyWeight objects to rows of the MY_WEIGHT SQLite table through greenDAO's AbstractDao,
 * keyed by a uuid string that the caller assigns. The base class calls bindValues to fill an
 * insert or update statement from an entity, readEntity and readKey to rebuild objects from a
 * cursor, and getKey to get an entity's identity. The same column order runs through Properties,
 * CREATE TABLE, the 1-based bind indexes and the cursor offsets, so a column change must touch all
 * four. Weight is stored as text and dates as epoch milliseconds. A lazily built, cached query
 * lists the rows for one user id.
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
 * DAO for table MY_WEIGHT.
*/
public class MyWeightDao extends AbstractDao<MyWeight, String> {

    public static final String TABLENAME = "MY_WEIGHT";

    /**
     * Properties of entity MyWeight.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * Uuid is ordinal 0, the only primary key, and a String, matching the DAO's String key
         * type. Each ordinal N binds at index N+1 and reads at offset+N, so FailCount, ordinal 8,
         * uses bind index 9.
         */
        public final static Property Uuid = new Property(0, String.class, "uuid", true, "UUID");
        public final static Property _id = new Property(1, String.class, "_id", false, "_ID");
        public final static Property Weight = new Property(2, String.class, "weight", false, "WEIGHT");
        public final static Property Date_key = new Property(3, String.class, "date_key", false, "DATE_KEY");
        public final static Property Created_at = new Property(4, Date.class, "created_at", false, "CREATED_AT");
        public final static Property Update_at = new Property(5, Date.class, "update_at", false, "UPDATE_AT");
        public final static Property AsynStatus = new Property(6, Integer.class, "asynStatus", false, "ASYN_STATUS");
        public final static Property UserId = new Property(7, String.class, "userId", false, "USER_ID");
        public final static Property FailCount = new Property(8, Integer.class, "failCount", false, "FAIL_COUNT");
    };

    /**
     * Null until _queryUser_MyWeightList first builds it; reused on every later call.
     */
    private Query<MyWeight> user_MyWeightListQuery;

    public MyWeightDao(DaoConfig config) {
        super(config);
    }
    
    public MyWeightDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // When ifNotExists is true, the prefix applies to both the table and its USER_ID index, so
        // running createTable again does not fail.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // UUID is TEXT PRIMARY KEY NOT NULL, so an entity with a null uuid cannot be inserted, and
        // no key is generated for it.
        db.execSQL("CREATE TABLE " + constraint + "'MY_WEIGHT' (" + //
                "'UUID' TEXT PRIMARY KEY NOT NULL ," + // 0: uuid
                "'_ID' TEXT," + // 1: _id
                "'WEIGHT' TEXT," + // 2: weight
                "'DATE_KEY' TEXT," + // 3: date_key
                "'CREATED_AT' INTEGER," + // 4: created_at
                "'UPDATE_AT' INTEGER," + // 5: update_at
                "'ASYN_STATUS' INTEGER," + // 6: asynStatus
                "'USER_ID' TEXT," + // 7: userId
                "'FAIL_COUNT' INTEGER);"); // 8: failCount
        // Add Indexes
        db.execSQL("CREATE INDEX " + constraint + "IDX_MY_WEIGHT_USER_ID ON MY_WEIGHT" +
                " (USER_ID);");
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        // SQLite drops the USER_ID index along with the table. Without ifExists, a missing table
        // raises an error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'MY_WEIGHT'";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, MyWeight entity) {
        // The reused statement is cleared first, so each null field below is skipped and written
        // as NULL, not left over from the previous entity.
        stmt.clearBindings();
 
        String uuid = entity.getUuid();
        if (uuid != null) {
            stmt.bindString(1, uuid);
        }
 
        String _id = entity.get_id();
        if (_id != null) {
            stmt.bindString(2, _id);
        }
 
        String weight = entity.getWeight();
        if (weight != null) {
            // weight is bound as a string exactly as held, with no numeric parsing.
            stmt.bindString(3, weight);
        }
 
        String date_key = entity.getDate_key();
        if (date_key != null) {
            stmt.bindString(4, date_key);
        }
 
        Date created_at = entity.getCreated_at();
        if (created_at != null) {
            // Dates are bound as getTime() milliseconds; for example, a created_at of new
            // Date(1500L) is stored as 1500.
            stmt.bindLong(5, created_at.getTime());
        }
 
        Date update_at = entity.getUpdate_at();
        if (update_at != null) {
            stmt.bindLong(6, update_at.getTime());
        }
 
        Integer asynStatus = entity.getAsynStatus();
        if (asynStatus != null) {
            stmt.bindLong(7, asynStatus);
        }
 
        String userId = entity.getUserId();
        if (userId != null) {
            stmt.bindString(8, userId);
        }
 
        Integer failCount = entity.getFailCount();
        if (failCount != null) {
            stmt.bindLong(9, failCount);
        }
    }

    /** @inheritdoc */
    @Override
    public String readKey(Cursor cursor, int offset) {
        // Reads only the uuid at offset+0; NULL gives a null key.
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public MyWeight readEntity(Cursor cursor, int offset) {
        // Each field is read at offset plus its ordinal after an isNull check, so NULL columns
        // stay null. The two date columns become new Date objects built from their stored
        // milliseconds.
        MyWeight entity = new MyWeight( //
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // uuid
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // _id
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // weight
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // date_key
            cursor.isNull(offset + 4) ? null : new java.util.Date(cursor.getLong(offset + 4)), // created_at
            cursor.isNull(offset + 5) ? null : new java.util.Date(cursor.getLong(offset + 5)), // update_at
            cursor.isNull(offset + 6) ? null : cursor.getInt(offset + 6), // asynStatus
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // userId
            cursor.isNull(offset + 8) ? null : cursor.getInt(offset + 8) // failCount
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, MyWeight entity, int offset) {
        // Refills every field of an existing entity, including the key, using the same positions
        // as the constructor form.
        entity.setUuid(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.set_id(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setWeight(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setDate_key(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setCreated_at(cursor.isNull(offset + 4) ? null : new java.util.Date(cursor.getLong(offset + 4)));
        entity.setUpdate_at(cursor.isNull(offset + 5) ? null : new java.util.Date(cursor.getLong(offset + 5)));
        entity.setAsynStatus(cursor.isNull(offset + 6) ? null : cursor.getInt(offset + 6));
        entity.setUserId(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setFailCount(cursor.isNull(offset + 8) ? null : cursor.getInt(offset + 8));
     }
    
    /** @inheritdoc */
    @Override
    protected String updateKeyAfterInsert(MyWeight entity, long rowId) {
        // rowId is ignored because the key is the uuid already on the entity, so nothing is
        // written back after insert.
        return entity.getUuid();
    }
    
    /** @inheritdoc */
    @Override
    public String getKey(MyWeight entity) {
        // Returns null for a null entity and for one that has no uuid yet.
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
    
    /** Internal query to resolve the "myWeightList" to-many relationship of User. */
    public List<MyWeight> _queryUser_MyWeightList(String userId) {
        synchronized (this) {
            if (user_MyWeightListQuery == null) {
                QueryBuilder<MyWeight> queryBuilder = queryBuilder();
                // eq(null) only reserves parameter 0 in the built query; each call sets it to its
                // own userId.
                queryBuilder.where(Properties.UserId.eq(null));
                user_MyWeightListQuery = queryBuilder.build();
            }
        }
        // forCurrentThread returns a per-thread instance of the cached query, so setting the
        // parameter here does not affect another thread running it at the same time.
        Query<MyWeight> query = user_MyWeightListQuery.forCurrentThread();
        query.setParameter(0, userId);
        return query.list();
    }

}
