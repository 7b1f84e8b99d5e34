/*
 * Maps PendingSport entities to PENDING_SPORT through greenDAO. Its fifteen columns follow one
 * order shared by Properties, createTable, bindValues and both readEntity methods, and the
 * auto-incremented CODE key sits in the second position. After an insert, updateKeyAfterInsert
 * copies the new row id into the entity's code. Two lazily built queries list the rows of one user
 * or one diary; each is built once under the DAO's lock, kept in a field, and copied for the
 * current thread before its parameter is set.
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

import java.util.List;

/** 
 * DAO for table PENDING_SPORT.
*/
public class PendingSportDao extends AbstractDao<PendingSport, Long> {

    public static final String TABLENAME = "PENDING_SPORT";

    /**
     * Properties of entity PendingSport.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        public final static Property Count = new Property(0, Integer.class, "count", false, "COUNT");
        /**
         * The key has ordinal 1, not 0, so readKey reads it at offset+1 and binds it at position
         * 2.
         */
        public final static Property Code = new Property(1, Long.class, "code", true, "CODE");
        public final static Property _id = new Property(2, String.class, "_id", false, "_ID");
        public final static Property Resource = new Property(3, Integer.class, "resource", false, "RESOURCE");
        public final static Property Name = new Property(4, String.class, "name", false, "NAME");
        public final static Property Calory = new Property(5, String.class, "calory", false, "CALORY");
        public final static Property Time = new Property(6, Integer.class, "time", false, "TIME");
        public final static Property AmountOfExercise = new Property(7, Integer.class, "amountOfExercise", false, "AMOUNT_OF_EXERCISE");
        public final static Property UserName = new Property(8, String.class, "userName", false, "USER_NAME");
        public final static Property UserId = new Property(9, String.class, "userId", false, "USER_ID");
        public final static Property Diary_uuid = new Property(10, String.class, "diary_uuid", false, "DIARY_UUID");
        public final static Property Date = new Property(11, String.class, "date", false, "DATE");
        public final static Property AsynStatus = new Property(12, Integer.class, "asynStatus", false, "ASYN_STATUS");
        public final static Property Uuid = new Property(13, String.class, "uuid", false, "UUID");
        public final static Property FailCount = new Property(14, Integer.class, "failCount", false, "FAIL_COUNT");
    };

    /**
     * Cached compiled queries, null until the first call of the matching _query method and created
     * under synchronized(this).
     */
    private Query<PendingSport> user_PendingSportListQuery;
    private Query<PendingSport> diarydb_SportArrQuery;

    public PendingSportDao(DaoConfig config) {
        super(config);
    }
    
    public PendingSportDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // The same prefix is reused for the USER_ID index, so with ifNotExists both statements do
        // nothing on an existing schema.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // NAME and USER_ID are NOT NULL, so rows without them are refused. CODE is INTEGER PRIMARY
        // KEY AUTOINCREMENT, so when it is bound as NULL SQLite gives a new value larger than any
        // used before.
        db.execSQL("CREATE TABLE " + constraint + "'PENDING_SPORT' (" + //
                "'COUNT' INTEGER," + // 0: count
                "'CODE' INTEGER PRIMARY KEY AUTOINCREMENT ," + // 1: code
                "'_ID' TEXT," + // 2: _id
                "'RESOURCE' INTEGER," + // 3: resource
                "'NAME' TEXT NOT NULL ," + // 4: name
                "'CALORY' TEXT," + // 5: calory
                "'TIME' INTEGER," + // 6: time
                "'AMOUNT_OF_EXERCISE' INTEGER," + // 7: amountOfExercise
                "'USER_NAME' TEXT," + // 8: userName
                "'USER_ID' TEXT NOT NULL ," + // 9: userId
                "'DIARY_UUID' TEXT," + // 10: diary_uuid
                "'DATE' TEXT," + // 11: date
                "'ASYN_STATUS' INTEGER," + // 12: asynStatus
                "'UUID' TEXT," + // 13: uuid
                "'FAIL_COUNT' INTEGER);"); // 14: failCount
        // Add Indexes
        db.execSQL("CREATE INDEX " + constraint + "IDX_PENDING_SPORT_USER_ID ON PENDING_SPORT" +
                " (USER_ID);");
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'PENDING_SPORT'";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, PendingSport entity) {
        // Resets all fifteen parameters to NULL, so skipped null fields do not inherit values
        // bound for an earlier entity on this statement.
        stmt.clearBindings();
 
        Integer count = entity.getCount();
        if (count != null) {
            stmt.bindLong(1, count);
        }
 
        // A null code leaves parameter 2 NULL, which lets SQLite assign the key on insert.
        Long code = entity.getCode();
        if (code != null) {
            stmt.bindLong(2, code);
        }
 
        String _id = entity.get_id();
        if (_id != null) {
            stmt.bindString(3, _id);
        }
 
        Integer resource = entity.getResource();
        if (resource != null) {
            stmt.bindLong(4, resource);
        }
 
        // Bound without a null check, so name must be set before saving;
        // SQLiteStatement.bindString does not accept null.
        stmt.bindString(5, entity.getName());
 
        String calory = entity.getCalory();
        if (calory != null) {
            stmt.bindString(6, calory);
        }
 
        Integer time = entity.getTime();
        if (time != null) {
            stmt.bindLong(7, time);
        }
 
        Integer amountOfExercise = entity.getAmountOfExercise();
        if (amountOfExercise != null) {
            stmt.bindLong(8, amountOfExercise);
        }
 
        String userName = entity.getUserName();
        if (userName != null) {
            stmt.bindString(9, userName);
        }
 
        // As with name, userId must be non-null. It is also the column the user query filters on.
        stmt.bindString(10, entity.getUserId());
 
        String diary_uuid = entity.getDiary_uuid();
        if (diary_uuid != null) {
            stmt.bindString(11, diary_uuid);
        }
 
        String date = entity.getDate();
        if (date != null) {
            stmt.bindString(12, date);
        }
 
        Integer asynStatus = entity.getAsynStatus();
        if (asynStatus != null) {
            stmt.bindLong(13, asynStatus);
        }
 
        String uuid = entity.getUuid();
        if (uuid != null) {
            stmt.bindString(14, uuid);
        }
 
        Integer failCount = entity.getFailCount();
        if (failCount != null) {
            stmt.bindLong(15, failCount);
        }
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads the key from the second column of the entity's block, which matches CODE's ordinal
        // 1.
        return cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1);
    }    

    /** @inheritdoc */
    @Override
    public PendingSport readEntity(Cursor cursor, int offset) {
        // name and userId are read without null checks because their columns are NOT NULL. Every
        // other cell maps SQL NULL to a Java null.
        PendingSport entity = new PendingSport( //
            cursor.isNull(offset + 0) ? null : cursor.getInt(offset + 0), // count
            cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1), // code
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // _id
            cursor.isNull(offset + 3) ? null : cursor.getInt(offset + 3), // resource
            cursor.getString(offset + 4), // name
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // calory
            cursor.isNull(offset + 6) ? null : cursor.getInt(offset + 6), // time
            cursor.isNull(offset + 7) ? null : cursor.getInt(offset + 7), // amountOfExercise
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // userName
            cursor.getString(offset + 9), // userId
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // diary_uuid
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // date
            cursor.isNull(offset + 12) ? null : cursor.getInt(offset + 12), // asynStatus
            cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13), // uuid
            cursor.isNull(offset + 14) ? null : cursor.getInt(offset + 14) // failCount
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, PendingSport entity, int offset) {
        // Overwrites every field of an existing instance from the cursor, using the same column
        // order as the constructor path.
        entity.setCount(cursor.isNull(offset + 0) ? null : cursor.getInt(offset + 0));
        entity.setCode(cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1));
        entity.set_id(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setResource(cursor.isNull(offset + 3) ? null : cursor.getInt(offset + 3));
        entity.setName(cursor.getString(offset + 4));
        entity.setCalory(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setTime(cursor.isNull(offset + 6) ? null : cursor.getInt(offset + 6));
        entity.setAmountOfExercise(cursor.isNull(offset + 7) ? null : cursor.getInt(offset + 7));
        entity.setUserName(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setUserId(cursor.getString(offset + 9));
        entity.setDiary_uuid(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setDate(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setAsynStatus(cursor.isNull(offset + 12) ? null : cursor.getInt(offset + 12));
        entity.setUuid(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        entity.setFailCount(cursor.isNull(offset + 14) ? null : cursor.getInt(offset + 14));
     }
    
    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(PendingSport entity, long rowId) {
        // For an INTEGER PRIMARY KEY column the SQLite row id is the key itself, so copying rowId
        // into code makes the entity match its row for later updates or deletes by key. For
        // example, if the insert returns 42, code becomes 42 and getKey returns 42.
        entity.setCode(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(PendingSport entity) {
        // A null entity gives a null key instead of throwing.
        if(entity != null) {
            return entity.getCode();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    protected boolean isEntityUpdateable() {
        // Returning true lets greenDAO update existing rows.
        return true;
    }
    
    /** Internal query to resolve the "pendingSportList" to-many relationship of User. */
    public List<PendingSport> _queryUser_PendingSportList(String userId) {
        // Locks the DAO so that two threads calling at the same time build the query only once.
        synchronized (this) {
            if (user_PendingSportListQuery == null) {
                QueryBuilder<PendingSport> queryBuilder = queryBuilder();
                // eq(null) only reserves parameter slot 0; the real user id is set on the
                // per-thread copy below.
                queryBuilder.where(Properties.UserId.eq(null));
                user_PendingSportListQuery = queryBuilder.build();
            }
        }
        // forCurrentThread returns an instance for this thread, so setting its parameter does not
        // disturb another thread running the same cached query.
        Query<PendingSport> query = user_PendingSportListQuery.forCurrentThread();
        query.setParameter(0, userId);
        // Returns the rows whose USER_ID equals userId; no order is set on the builder, so the row
        // order is not defined.
        return query.list();
    }

    /** Internal query to resolve the "sportArr" to-many relationship of Diarydb. */
    public List<PendingSport> _queryDiarydb_SportArr(String diary_uuid) {
        synchronized (this) {
            if (diarydb_SportArrQuery == null) {
                QueryBuilder<PendingSport> queryBuilder = queryBuilder();
                // Follows the same pattern as the user query: built once, with slot 0 filled on
                // each call by the diary uuid.
                queryBuilder.where(Properties.Diary_uuid.eq(null));
                diarydb_SportArrQuery = queryBuilder.build();
            }
        }
        Query<PendingSport> query = diarydb_SportArrQuery.forCurrentThread();
        query.setParameter(0, diary_uuid);
        // Lists the PENDING_SPORT rows whose DIARY_UUID equals the given value. Unlike USER_ID,
        // this column has no index in createTable.
        return query.list();
    }

}
