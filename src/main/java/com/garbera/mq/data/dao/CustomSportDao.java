/*
 * Maps CustomSport objects to rows of the CUSTOM_SPORT SQLite table through greenDAO's
 * AbstractDao, keyed by the text _ID column rather than by SQLite's row id. The static createTable
 * and dropTable methods manage the schema. The base class calls bindValues to fill insert and
 * update statements, and calls readKey and readEntity to turn cursor rows back into objects. All
 * of these depend on the single column order 0 to 9 declared in Properties. A lazily built, cached
 * query returns the rows belonging to one user, and DaoSession creates one instance of this DAO
 * per session.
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
 * DAO for table "CUSTOM_SPORT".
*/
public class CustomSportDao extends AbstractDao<CustomSport, String> {

    /**
     * Table name shared by the generated SQL; the SQL strings below spell it out again, so a
     * rename must touch both.
     */
    public static final String TABLENAME = "CUSTOM_SPORT";

    /**
     * Properties of entity CustomSport.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Each ordinal is the column's position in createTable and its offset in the cursor
         * readers, and ordinal plus one is its bind index in bindValues, so reordering one of
         * these places means reordering all of them.
         */
        public final static Property _id = new Property(0, String.class, "_id", true, "_ID");
        public final static Property Resource = new Property(1, Integer.class, "resource", false, "RESOURCE");
        public final static Property Name = new Property(2, String.class, "name", false, "NAME");
        public final static Property Calory = new Property(3, String.class, "calory", false, "CALORY");
        public final static Property Time = new Property(4, Integer.class, "time", false, "TIME");
        public final static Property AmountOfExercise = new Property(5, Integer.class, "amountOfExercise", false, "AMOUNT_OF_EXERCISE");
        public final static Property UserId = new Property(6, String.class, "userId", false, "USER_ID");
        public final static Property AsynStatus = new Property(7, Integer.class, "asynStatus", false, "ASYN_STATUS");
        public final static Property UniqueId = new Property(8, String.class, "uniqueId", false, "UNIQUE_ID");
        public final static Property FailCount = new Property(9, Integer.class, "failCount", false, "FAIL_COUNT");
    };

    /**
     * Cached relationship query, null until the first call to _queryUser_CustomSportList builds
     * it; it is guarded by this DAO's monitor.
     */
    private Query<CustomSport> user_CustomSportListQuery;

    /**
     * Builds the DAO without a session, so it has no session to reach other DAOs through.
     */
    public CustomSportDao(DaoConfig config) {
        super(config);
    }
    
    /**
     * Constructor used by DaoSession, which passes a config whose identity scope it has already
     * initialised.
     */
    public CustomSportDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // The same prefix goes on the table and on both indexes, so with ifNotExists true a
        // repeated call succeeds without recreating anything.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // NAME is UNIQUE across the whole table rather than per USER_ID, so a second row with an
        // existing name fails to insert even when it belongs to another user.
        db.execSQL("CREATE TABLE " + constraint + "'CUSTOM_SPORT' (" + //
                "'_ID' TEXT PRIMARY KEY NOT NULL ," + // 0: _id
                "'RESOURCE' INTEGER," + // 1: resource
                "'NAME' TEXT NOT NULL UNIQUE ," + // 2: name
                "'CALORY' TEXT NOT NULL ," + // 3: calory
                "'TIME' INTEGER," + // 4: time
                "'AMOUNT_OF_EXERCISE' INTEGER," + // 5: amountOfExercise
                "'USER_ID' TEXT NOT NULL ," + // 6: userId
                "'ASYN_STATUS' INTEGER," + // 7: asynStatus
                "'UNIQUE_ID' TEXT," + // 8: uniqueId
                "'FAIL_COUNT' INTEGER);"); // 9: failCount
        // Add Indexes
        db.execSQL("CREATE INDEX " + constraint + "IDX_CUSTOM_SPORT_NAME ON CUSTOM_SPORT" +
                " (NAME);");
        // Index on USER_ID backs the WHERE clause of _queryUser_CustomSportList.
        db.execSQL("CREATE INDEX " + constraint + "IDX_CUSTOM_SPORT_USER_ID ON CUSTOM_SPORT" +
                " (USER_ID);");
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        // With ifExists false, dropping a table that is absent makes execSQL throw.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'CUSTOM_SPORT'";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, CustomSport entity) {
        // The statement is reused across entities, and null fields are skipped rather than bound,
        // so clearing first makes those columns NULL instead of keeping the previous entity's
        // values.
        stmt.clearBindings();
 
        // _id, name, calory and userId are bound without a null check because their columns are
        // NOT NULL. Android's bindString rejects null with an IllegalArgumentException, so these
        // four fields must be set before insert or update.
        stmt.bindString(1, entity.get_id());
 
        Integer resource = entity.getResource();
        if (resource != null) {
            // The Integer is unboxed to long for bindLong. Index 2 is column RESOURCE, one more
            // than its ordinal 1.
            stmt.bindLong(2, resource);
        }
        stmt.bindString(3, entity.getName());
        stmt.bindString(4, entity.getCalory());
 
        Integer time = entity.getTime();
        if (time != null) {
            stmt.bindLong(5, time);
        }
 
        Integer amountOfExercise = entity.getAmountOfExercise();
        if (amountOfExercise != null) {
            stmt.bindLong(6, amountOfExercise);
        }
        stmt.bindString(7, entity.getUserId());
 
        Integer asynStatus = entity.getAsynStatus();
        if (asynStatus != null) {
            stmt.bindLong(8, asynStatus);
        }
 
        String uniqueId = entity.getUniqueId();
        if (uniqueId != null) {
            stmt.bindString(9, uniqueId);
        }
 
        Integer failCount = entity.getFailCount();
        if (failCount != null) {
            // Index 10 is the last column, FAIL_COUNT, ordinal 9.
            stmt.bindLong(10, failCount);
        }
    }

    /** @inheritdoc */
    @Override
    public String readKey(Cursor cursor, int offset) {
        // Reads the same column as _id in readEntity. With offset 0 that is cursor column 0; with
        // offset 10 it is column 10.
        return cursor.getString(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public CustomSport readEntity(Cursor cursor, int offset) {
        // The offset lets this row's ten columns start anywhere in the cursor. Nullable integer
        // columns are checked with isNull first, because getInt would turn SQL NULL into 0.
        CustomSport entity = new CustomSport( //
            cursor.getString(offset + 0), // _id
            cursor.isNull(offset + 1) ? null : cursor.getInt(offset + 1), // resource
            cursor.getString(offset + 2), // name
            cursor.getString(offset + 3), // calory
            cursor.isNull(offset + 4) ? null : cursor.getInt(offset + 4), // time
            cursor.isNull(offset + 5) ? null : cursor.getInt(offset + 5), // amountOfExercise
            cursor.getString(offset + 6), // userId
            cursor.isNull(offset + 7) ? null : cursor.getInt(offset + 7), // asynStatus
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // uniqueId
            cursor.isNull(offset + 9) ? null : cursor.getInt(offset + 9) // failCount
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, CustomSport entity, int offset) {
        // Fills an existing object with the same column mapping as the constructor form, so the
        // two methods must be changed together.
        entity.set_id(cursor.getString(offset + 0));
        entity.setResource(cursor.isNull(offset + 1) ? null : cursor.getInt(offset + 1));
        entity.setName(cursor.getString(offset + 2));
        entity.setCalory(cursor.getString(offset + 3));
        entity.setTime(cursor.isNull(offset + 4) ? null : cursor.getInt(offset + 4));
        entity.setAmountOfExercise(cursor.isNull(offset + 5) ? null : cursor.getInt(offset + 5));
        entity.setUserId(cursor.getString(offset + 6));
        entity.setAsynStatus(cursor.isNull(offset + 7) ? null : cursor.getInt(offset + 7));
        entity.setUniqueId(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setFailCount(cursor.isNull(offset + 9) ? null : cursor.getInt(offset + 9));
     }
    
    /** @inheritdoc */
    @Override
    protected String updateKeyAfterInsert(CustomSport entity, long rowId) {
        // The key is the caller-supplied text _id, so the SQLite rowId returned by the insert is
        // not used.
        return entity.get_id();
    }
    
    /** @inheritdoc */
    @Override
    public String getKey(CustomSport entity) {
        // A null entity yields a null key instead of an exception.
        if(entity != null) {
            return entity.get_id();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    protected boolean isEntityUpdateable() {
        // Returning true lets the base class run update statements for this table.
        return true;
    }
    
    /** Internal query to resolve the "customSportList" to-many relationship of User. */
    public List<CustomSport> _queryUser_CustomSportList(String userId) {
        // The lock makes only one thread build and store the shared query. The null in eq(null) is
        // a placeholder that becomes parameter 0.
        synchronized (this) {
            if (user_CustomSportListQuery == null) {
                QueryBuilder<CustomSport> queryBuilder = queryBuilder();
                queryBuilder.where(Properties.UserId.eq(null));
                user_CustomSportListQuery = queryBuilder.build();
            }
        }
        // forCurrentThread gives each thread its own query copy, so setting parameter 0 here does
        // not overwrite another thread's user id while that thread is still listing. The result
        // holds every row whose USER_ID equals userId, and is empty when there is none.
        Query<CustomSport> query = user_CustomSportListQuery.forCurrentThread();
        query.setParameter(0, userId);
        return query.list();
    }

}
