/*
 * Maps MyGoal objects to rows of the MY_GOAL SQLite table and back, and lists the goals stored for
 * one user id. createTable and dropTable manage the schema and its USER_ID index. The base DAO
 * class calls bindValues to fill insert and update statements, and calls readKey and readEntity to
 * turn cursor rows into objects. The primary key is the text UUID column, not the SQLite row id,
 * so getKey and updateKeyAfterInsert both return the entity's uuid. Dates are kept as epoch
 * milliseconds in INTEGER columns, and null wrapper fields become SQL NULL. The per-user query is
 * built once and shared, and each thread takes its own copy before setting the parameter.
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
 * DAO for table MY_GOAL.
*/
public class MyGoalDao extends AbstractDao<MyGoal, String> {

    /**
     * Same name as the literal used in createTable and dropTable; those statements repeat it as a
     * string rather than reading this constant, so a rename must change all three.
     */
    public static final String TABLENAME = "MY_GOAL";

    /**
     * Column metadata for the base class and query builders: ordinal, Java type, property name,
     * primary-key flag and SQL column name. Uuid is the only entry flagged as primary key, and
     * ordinals 0 to 19 follow the table's column order.
     */
    public static class Properties {
        public final static Property Uuid = new Property(0, String.class, "uuid", true, "UUID");
        public final static Property _id = new Property(1, String.class, "_id", false, "_ID");
        public final static Property StartWeight = new Property(2, String.class, "startWeight", false, "START_WEIGHT");
        public final static Property GoalWeight = new Property(3, String.class, "goalWeight", false, "GOAL_WEIGHT");
        public final static Property Height = new Property(4, String.class, "height", false, "HEIGHT");
        public final static Property Birthday = new Property(5, String.class, "birthday", false, "BIRTHDAY");
        public final static Property Start_at = new Property(6, Date.class, "start_at", false, "START_AT");
        public final static Property End_at = new Property(7, Date.class, "end_at", false, "END_AT");
        public final static Property ActivyIntensity = new Property(8, Integer.class, "activyIntensity", false, "ACTIVY_INTENSITY");
        public final static Property Sex = new Property(9, Integer.class, "sex", false, "SEX");
        public final static Property Degree = new Property(10, Integer.class, "degree", false, "DEGREE");
        public final static Property Days = new Property(11, Integer.class, "days", false, "DAYS");
        public final static Property Status = new Property(12, Integer.class, "status", false, "STATUS");
        public final static Property ConsumePerDay = new Property(13, Integer.class, "consumePerDay", false, "CONSUME_PER_DAY");
        public final static Property IntakePerDay = new Property(14, Integer.class, "intakePerDay", false, "INTAKE_PER_DAY");
        public final static Property Base = new Property(15, Integer.class, "base", false, "BASE");
        public final static Property Updated_at = new Property(16, Date.class, "updated_at", false, "UPDATED_AT");
        public final static Property AsynStatus = new Property(17, Integer.class, "asynStatus", false, "ASYN_STATUS");
        public final static Property UserId = new Property(18, String.class, "userId", false, "USER_ID");
        public final static Property FailCount = new Property(19, Integer.class, "failCount", false, "FAIL_COUNT");
    };

    /**
     * Cached per-user query, null until the first _queryUser_MyGoalList call builds it and reused
     * on every later call.
     */
    private Query<MyGoal> user_MyGoalListQuery;

    public MyGoalDao(DaoConfig config) {
        super(config);
    }
    
    public MyGoalDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // The same prefix also guards the index statement below, so calling with true on an
        // existing database skips both statements instead of failing on either.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Column order here sets the cursor offsets in readEntity, the bind indices in bindValues
        // (column index plus one) and the ordinals in Properties. All four must change
        // together.
        db.execSQL("CREATE TABLE " + constraint + "'MY_GOAL' (" +
                "'UUID' TEXT PRIMARY KEY NOT NULL ," + // 0: uuid
                "'_ID' TEXT," + // 1: _id
                "'START_WEIGHT' TEXT NOT NULL ," + // 2: startWeight
                "'GOAL_WEIGHT' TEXT NOT NULL ," + // 3: goalWeight
                "'HEIGHT' TEXT," + // 4: height
                "'BIRTHDAY' TEXT," + // 5: birthday
                "'START_AT' INTEGER," + // 6: start_at
                "'END_AT' INTEGER," + // 7: end_at
                "'ACTIVY_INTENSITY' INTEGER," + // 8: activyIntensity
                "'SEX' INTEGER," + // 9: sex
                "'DEGREE' INTEGER," + // 10: degree
                "'DAYS' INTEGER," + // 11: days
                "'STATUS' INTEGER," + // 12: status
                "'CONSUME_PER_DAY' INTEGER," + // 13: consumePerDay
                "'INTAKE_PER_DAY' INTEGER," + // 14: intakePerDay
                "'BASE' INTEGER," + // 15: base
                "'UPDATED_AT' INTEGER," + // 16: updated_at
                "'ASYN_STATUS' INTEGER," + // 17: asynStatus
                "'USER_ID' TEXT," + // 18: userId
                "'FAIL_COUNT' INTEGER);"); // 19: failCount
        // Indexes USER_ID, the one column the per-user query filters on.
        db.execSQL("CREATE INDEX " + constraint + "IDX_MY_GOAL_USER_ID " +
                "ON MY_GOAL" +
                " (USER_ID);");
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        // With ifExists false, dropping a table that does not exist makes execSQL throw an
        // SQLException.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'MY_GOAL'";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, MyGoal entity) {
        // Needed because null fields below are skipped rather than bound; without clearing, a
        // reused statement would keep the previous entity's value in that slot instead of writing
        // NULL.
        stmt.clearBindings();
        // Bind indices are one-based, so each is the field's Properties ordinal plus one. uuid,
        // startWeight and goalWeight are bound with no null check, matching their NOT NULL
        // columns, and bindString rejects null, so these three must be set before any insert or
        // update.
        stmt.bindString(1, entity.getUuid());
 
        String _id = entity.get_id();
        if (_id != null) {
            stmt.bindString(2, _id);
        }
        stmt.bindString(3, entity.getStartWeight());
        stmt.bindString(4, entity.getGoalWeight());
 
        String height = entity.getHeight();
        if (height != null) {
            stmt.bindString(5, height);
        }
 
        String birthday = entity.getBirthday();
        if (birthday != null) {
            stmt.bindString(6, birthday);
        }
 
        Date start_at = entity.getStart_at();
        if (start_at != null) {
            // Stored as milliseconds since the epoch; for example a Date of 86400000 ms is written
            // as 86400000 and readEntity rebuilds the same instant with new Date(long).
            stmt.bindLong(7, start_at.getTime());
        }
 
        Date end_at = entity.getEnd_at();
        if (end_at != null) {
            stmt.bindLong(8, end_at.getTime());
        }
 
        Integer activyIntensity = entity.getActivyIntensity();
        if (activyIntensity != null) {
            // The Integer is unboxed and widened to the long that bindLong takes; a null wrapper
            // is left unbound and so stored as NULL.
            stmt.bindLong(9, activyIntensity);
        }
 
        Integer sex = entity.getSex();
        if (sex != null) {
            stmt.bindLong(10, sex);
        }
 
        Integer degree = entity.getDegree();
        if (degree != null) {
            stmt.bindLong(11, degree);
        }
 
        Integer days = entity.getDays();
        if (days != null) {
            stmt.bindLong(12, days);
        }
 
        Integer status = entity.getStatus();
        if (status != null) {
            stmt.bindLong(13, status);
        }
 
        Integer consumePerDay = entity.getConsumePerDay();
        if (consumePerDay != null) {
            stmt.bindLong(14, consumePerDay);
        }
 
        Integer intakePerDay = entity.getIntakePerDay();
        if (intakePerDay != null) {
            stmt.bindLong(15, intakePerDay);
        }
 
        Integer base = entity.getBase();
        if (base != null) {
            stmt.bindLong(16, base);
        }
 
        Date updated_at = entity.getUpdated_at();
        if (updated_at != null) {
            stmt.bindLong(17, updated_at.getTime());
        }
 
        Integer asynStatus = entity.getAsynStatus();
        if (asynStatus != null) {
            stmt.bindLong(18, asynStatus);
        }
 
        String userId = entity.getUserId();
        if (userId != null) {
            // userId is optional in this table, so a goal with no user is stored with a NULL
            // USER_ID and can never match the per-user query.
            stmt.bindString(19, userId);
        }
 
        Integer failCount = entity.getFailCount();
        if (failCount != null) {
            stmt.bindLong(20, failCount);
        }
    }

    /** @inheritdoc */
    @Override
    public String readKey(Cursor cursor, int offset) {
        // The key is the first of this entity's columns, read as text; offset is the position
        // where those columns start in the cursor row.
        return cursor.getString(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public MyGoal readEntity(Cursor cursor, int offset) {
        // Builds a new MyGoal from twenty consecutive columns starting at offset, passed
        // positionally in table order. Nullable columns are tested with isNull first so SQL NULL
        // becomes a null wrapper instead of 0 or the epoch; the three NOT NULL columns are read
        // directly. With offset 3, uuid comes from column 3 and failCount from column 22.
        MyGoal entity = new MyGoal(
            cursor.getString(offset + 0), // uuid
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // _id
            cursor.getString(offset + 2), // startWeight
            cursor.getString(offset + 3), // goalWeight
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // height
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // birthday
            cursor.isNull(offset + 6) ? null : new Date(cursor.getLong(offset + 6)), // start_at
            cursor.isNull(offset + 7) ? null : new Date(cursor.getLong(offset + 7)), // end_at
            cursor.isNull(offset + 8) ? null : cursor.getInt(offset + 8), // activyIntensity
            cursor.isNull(offset + 9) ? null : cursor.getInt(offset + 9), // sex
            cursor.isNull(offset + 10) ? null : cursor.getInt(offset + 10), // degree
            cursor.isNull(offset + 11) ? null : cursor.getInt(offset + 11), // days
            cursor.isNull(offset + 12) ? null : cursor.getInt(offset + 12), // status
            cursor.isNull(offset + 13) ? null : cursor.getInt(offset + 13), // consumePerDay
            cursor.isNull(offset + 14) ? null : cursor.getInt(offset + 14), // intakePerDay
            cursor.isNull(offset + 15) ? null : cursor.getInt(offset + 15), // base
            cursor.isNull(offset + 16) ? null : new Date(cursor.getLong(offset + 16)), // updated_at
            cursor.isNull(offset + 17) ? null : cursor.getInt(offset + 17), // asynStatus
            cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18), // userId
            cursor.isNull(offset + 19) ? null : cursor.getInt(offset + 19) // failCount
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, MyGoal entity, int offset) {
        // Same mapping as the two-argument readEntity, but it writes every field of an existing
        // instance, so a NULL column clears that field to null rather than leaving its old value.
        entity.setUuid(cursor.getString(offset + 0));
        entity.set_id(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setStartWeight(cursor.getString(offset + 2));
        entity.setGoalWeight(cursor.getString(offset + 3));
        entity.setHeight(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setBirthday(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setStart_at(cursor.isNull(offset + 6) ? null : new Date(cursor.getLong(offset + 6)));
        entity.setEnd_at(cursor.isNull(offset + 7) ? null : new Date(cursor.getLong(offset + 7)));
        entity.setActivyIntensity(cursor.isNull(offset + 8) ? null : cursor.getInt(offset + 8));
        entity.setSex(cursor.isNull(offset + 9) ? null : cursor.getInt(offset + 9));
        entity.setDegree(cursor.isNull(offset + 10) ? null : cursor.getInt(offset + 10));
        entity.setDays(cursor.isNull(offset + 11) ? null : cursor.getInt(offset + 11));
        entity.setStatus(cursor.isNull(offset + 12) ? null : cursor.getInt(offset + 12));
        entity.setConsumePerDay(cursor.isNull(offset + 13) ? null : cursor.getInt(offset + 13));
        entity.setIntakePerDay(cursor.isNull(offset + 14) ? null : cursor.getInt(offset + 14));
        entity.setBase(cursor.isNull(offset + 15) ? null : cursor.getInt(offset + 15));
        entity.setUpdated_at(cursor.isNull(offset + 16) ? null : new Date(cursor.getLong(offset + 16)));
        entity.setAsynStatus(cursor.isNull(offset + 17) ? null : cursor.getInt(offset + 17));
        entity.setUserId(cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18));
        entity.setFailCount(cursor.isNull(offset + 19) ? null : cursor.getInt(offset + 19));
     }
    
    /** @inheritdoc */
    @Override
    protected String updateKeyAfterInsert(MyGoal entity, long rowId) {
        // The key is the uuid already held by the entity, so the SQLite row id from the insert is
        // ignored and nothing on the entity changes after insert.
        return entity.getUuid();
    }
    
    /** @inheritdoc */
    @Override
    public String getKey(MyGoal entity) {
        // A null entity yields a null key rather than a NullPointerException.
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
    
    /** Lists the goals belonging to the given user id. */
    public List<MyGoal> _queryUser_MyGoalList(String userId) {
        // The lock guards only the one-time build, so two threads arriving together cannot both
        // build and assign the cached query.
        synchronized (this) {
            if (user_MyGoalListQuery == null) {
                QueryBuilder<MyGoal> queryBuilder = queryBuilder();
                // eq(null) only sets up the condition USER_ID = ? with a placeholder value; the
                // real user id is supplied on each call through parameter index 0.
                queryBuilder.where(Properties.UserId.eq(null));
                user_MyGoalListQuery = queryBuilder.build();
            }
        }
        // forCurrentThread gives the calling thread its own query instance, so setting the
        // parameter here does not alter the value another thread is using.
        Query<MyGoal> query = user_MyGoalListQuery.forCurrentThread();
        query.setParameter(0, userId);
        // Returns every matching row as a MyGoal; when no row matches, the list is empty.
        return query.list();
    }

}
