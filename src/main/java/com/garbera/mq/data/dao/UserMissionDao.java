/*
 * Maps UserMission entities to the SQLite table USER_MISSION, keyed by the text column _ID, on top
 * of the greenDAO AbstractDao base class. createTable and dropTable manage the schema. bindValues
 * writes an entity's fields into an insert or update statement by position, and both readEntity
 * forms read them back from a cursor, so the SQL columns, Property ordinals, bind indices and
 * cursor offsets must all agree. Loaded entities get the DaoSession through attachEntity.
 * _queryUser_Missions lazily builds one shared query filtered on USER_ID, then on each call takes
 * a per-thread copy and sets the user id as its parameter.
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
 * DAO for table "USER_MISSION".
*/
public class UserMissionDao extends AbstractDao<UserMission, String> {

    public static final String TABLENAME = "USER_MISSION";

    /**
     * Properties of entity UserMission.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Each Property takes its ordinal, Java type, property name, primary-key flag and column
         * name; _id is the only one flagged as key, and it is a String, which matches the String
         * key type of the DAO.
         */
        public static final Property _id = new Property(0, String.class, "_id", true, "_ID");
        public static final Property Mission = new Property(1, String.class, "mission", false, "MISSION");
        public static final Property Title = new Property(2, String.class, "title", false, "TITLE");
        public static final Property Cover = new Property(3, String.class, "cover", false, "COVER");
        public static final Property Method = new Property(4, String.class, "method", false, "METHOD");
        public static final Property Started_at = new Property(5, String.class, "started_at", false, "STARTED_AT");
        public static final Property Ended_at = new Property(6, String.class, "ended_at", false, "ENDED_AT");
        public static final Property TotalDays = new Property(7, Integer.class, "totalDays", false, "TOTAL_DAYS");
        public static final Property Degree = new Property(8, Integer.class, "degree", false, "DEGREE");
        public static final Property Description = new Property(9, String.class, "description", false, "DESCRIPTION");
        public static final Property UsermissionId = new Property(10, String.class, "usermissionId", false, "USERMISSION_ID");
        public static final Property _v = new Property(11, Integer.class, "_v", false, "_V");
        public static final Property Status = new Property(12, Integer.class, "status", false, "STATUS");
        /**
         * Stored in an INTEGER column as 1 or 0, because SQLite has no boolean type.
         */
        public static final Property AsynStatus = new Property(13, Boolean.class, "asynStatus", false, "ASYN_STATUS");
        public static final Property AlarmStatus = new Property(14, Integer.class, "alarmStatus", false, "ALARM_STATUS");
        public static final Property Timestamp = new Property(15, Long.class, "timestamp", false, "TIMESTAMP");
        public static final Property Creatime = new Property(16, Long.class, "creatime", false, "CREATIME");
        public static final Property UserId = new Property(17, String.class, "userId", false, "USER_ID");
    };

    /**
     * Stays null when the one-argument constructor is used, and attachEntity then hands null to
     * each entity.
     */
    private DaoSession daoSession;

    /**
     * Built once on first use by _queryUser_Missions and then reused for every user id.
     */
    private Query<UserMission> user_MissionsQuery;

    public UserMissionDao(DaoConfig config) {
        super(config);
    }
    
    public UserMissionDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // With ifNotExists true the statement does nothing on a table that already exists, so it
        // can run on every open without failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Column order here must match the Property ordinals in Properties, the
        // bind indices in bindValues and the cursor offsets in readEntity. Reordering or inserting
        // a column means changing all four together. USER_ID is the only NOT NULL column besides
        // the key.
        db.execSQL("CREATE TABLE " + constraint + "'USER_MISSION' (" + //
                "'_ID' TEXT PRIMARY KEY NOT NULL ," + // 0: _id
                "'MISSION' TEXT," + // 1: mission
                "'TITLE' TEXT," + // 2: title
                "'COVER' TEXT," + // 3: cover
                "'METHOD' TEXT," + // 4: method
                "'STARTED_AT' TEXT," + // 5: started_at
                "'ENDED_AT' TEXT," + // 6: ended_at
                "'TOTAL_DAYS' INTEGER," + // 7: totalDays
                "'DEGREE' INTEGER," + // 8: degree
                "'DESCRIPTION' TEXT," + // 9: description
                "'USERMISSION_ID' TEXT," + // 10: usermissionId
                "'_V' INTEGER," + // 11: _v
                "'STATUS' INTEGER," + // 12: status
                "'ASYN_STATUS' INTEGER," + // 13: asynStatus
                "'ALARM_STATUS' INTEGER," + // 14: alarmStatus
                "'TIMESTAMP' INTEGER," + // 15: timestamp
                "'CREATIME' INTEGER," + // 16: creatime
                "'USER_ID' TEXT NOT NULL );"); // 17: userId
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        // With ifExists false, dropping a table that is not there raises an SQL error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'USER_MISSION'";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, UserMission entity) {
        // Null fields below are skipped rather than bound, so without clearing, a reused statement
        // would keep the previous entity's value at that index. For example, a title "A" from the
        // last insert would be written again for an entity whose title is null; cleared parameters
        // bind as NULL.
        stmt.clearBindings();
 
        String _id = entity.get_id();
        if (_id != null) {
            // Statement parameters are 1-based, so the column with ordinal n binds at n + 1; _id,
            // ordinal 0, binds at 1.
            stmt.bindString(1, _id);
        }
 
        String mission = entity.getMission();
        if (mission != null) {
            stmt.bindString(2, mission);
        }
 
        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(3, title);
        }
 
        String cover = entity.getCover();
        if (cover != null) {
            stmt.bindString(4, cover);
        }
 
        String method = entity.getMethod();
        if (method != null) {
            stmt.bindString(5, method);
        }
 
        String started_at = entity.getStarted_at();
        if (started_at != null) {
            stmt.bindString(6, started_at);
        }
 
        String ended_at = entity.getEnded_at();
        if (ended_at != null) {
            stmt.bindString(7, ended_at);
        }
 
        Integer totalDays = entity.getTotalDays();
        if (totalDays != null) {
            // The Integer is unboxed and widened to long, because SQLite binds all integers as
            // 64-bit.
            stmt.bindLong(8, totalDays);
        }
 
        Integer degree = entity.getDegree();
        if (degree != null) {
            stmt.bindLong(9, degree);
        }
 
        String description = entity.getDescription();
        if (description != null) {
            stmt.bindString(10, description);
        }
 
        String usermissionId = entity.getUsermissionId();
        if (usermissionId != null) {
            stmt.bindString(11, usermissionId);
        }
 
        Integer _v = entity.get_v();
        if (_v != null) {
            stmt.bindLong(12, _v);
        }
 
        Integer status = entity.getStatus();
        if (status != null) {
            stmt.bindLong(13, status);
        }
 
        Boolean asynStatus = entity.getAsynStatus();
        if (asynStatus != null) {
            // true becomes 1 and false becomes 0, which readEntity turns back with its nonzero
            // test.
            stmt.bindLong(14, asynStatus ? 1l: 0l);
        }
 
        Integer alarmStatus = entity.getAlarmStatus();
        if (alarmStatus != null) {
            stmt.bindLong(15, alarmStatus);
        }
 
        Long timestamp = entity.getTimestamp();
        if (timestamp != null) {
            stmt.bindLong(16, timestamp);
        }
 
        Long creatime = entity.getCreatime();
        if (creatime != null) {
            stmt.bindLong(17, creatime);
        }
        // Unlike the other fields there is no null check here, matching the NOT NULL USER_ID
        // column, so the entity needs a user id before it is saved.
        stmt.bindString(18, entity.getUserId());
    }

    @Override
    protected void attachEntity(UserMission entity) {
        // The base class registers the entity first, then the entity receives this DAO's session.
        super.attachEntity(entity);
        entity.__setDaoSession(daoSession);
    }

    /** @inheritdoc */
    @Override
    public String readKey(Cursor cursor, int offset) {
        // offset is where this entity's columns begin in the cursor row, which is 0 for a plain
        // select on this table, so the key is always the first of its columns.
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public UserMission readEntity(Cursor cursor, int offset) {
        // Constructor arguments follow column order. Each nullable column is tested with isNull
        // first so that a NULL stays null instead of becoming whatever getInt or getLong yields
        // for NULL.
        UserMission entity = new UserMission( //
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // _id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // mission
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // title
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // cover
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // method
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // started_at
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // ended_at
            cursor.isNull(offset + 7) ? null : cursor.getInt(offset + 7), // totalDays
            cursor.isNull(offset + 8) ? null : cursor.getInt(offset + 8), // degree
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // description
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // usermissionId
            cursor.isNull(offset + 11) ? null : cursor.getInt(offset + 11), // _v
            cursor.isNull(offset + 12) ? null : cursor.getInt(offset + 12), // status
            cursor.isNull(offset + 13) ? null : cursor.getShort(offset + 13) != 0, // asynStatus
            cursor.isNull(offset + 14) ? null : cursor.getInt(offset + 14), // alarmStatus
            cursor.isNull(offset + 15) ? null : cursor.getLong(offset + 15), // timestamp
            cursor.isNull(offset + 16) ? null : cursor.getLong(offset + 16), // creatime
            cursor.getString(offset + 17) // userId
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, UserMission entity, int offset) {
        // Refills an existing entity in place with the same offsets as the constructor form, so
        // the two methods must change together.
        entity.set_id(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setMission(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setTitle(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setCover(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setMethod(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setStarted_at(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setEnded_at(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setTotalDays(cursor.isNull(offset + 7) ? null : cursor.getInt(offset + 7));
        entity.setDegree(cursor.isNull(offset + 8) ? null : cursor.getInt(offset + 8));
        entity.setDescription(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setUsermissionId(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.set_v(cursor.isNull(offset + 11) ? null : cursor.getInt(offset + 11));
        entity.setStatus(cursor.isNull(offset + 12) ? null : cursor.getInt(offset + 12));
        // Any nonzero stored value reads as true, so 1, 2 or -1 all give true.
        entity.setAsynStatus(cursor.isNull(offset + 13) ? null : cursor.getShort(offset + 13) != 0);
        entity.setAlarmStatus(cursor.isNull(offset + 14) ? null : cursor.getInt(offset + 14));
        entity.setTimestamp(cursor.isNull(offset + 15) ? null : cursor.getLong(offset + 15));
        entity.setCreatime(cursor.isNull(offset + 16) ? null : cursor.getLong(offset + 16));
        // Read without an isNull test, which relies on USER_ID being NOT NULL.
        entity.setUserId(cursor.getString(offset + 17));
     }
    
    /** @inheritdoc */
    @Override
    protected String updateKeyAfterInsert(UserMission entity, long rowId) {
        // The key is the entity's own _id string, not SQLite's row id, so the rowId from the
        // insert is ignored. For example, an insert returning rowId 7 still leaves the key as
        // whatever get_id returns, so _id must be set before inserting.
        return entity.get_id();
    }
    
    /** @inheritdoc */
    @Override
    public String getKey(UserMission entity) {
        // A null entity gives a null key instead of a NullPointerException.
        return entity != null ? entity.get_id() : null;
    }

    /** @inheritdoc */    
    @Override
    protected boolean isEntityUpdateable() {
        // Returning true allows update calls on this DAO's entities.
        return true;
    }
    
    /** Internal query for the missions of the given user id. */
    public List<UserMission> _queryUser_Missions(String user) {
        // Locks on the DAO so that two threads calling this at the same time cannot each build the
        // shared query.
        synchronized (this) {
            if (user_MissionsQuery == null) {
                QueryBuilder<UserMission> queryBuilder = queryBuilder();
                // The null here is only a placeholder for parameter 0, which setParameter replaces
                // on every call.
                queryBuilder.where(Properties.UserId.eq(null));
                user_MissionsQuery = queryBuilder.build();
            }
        }
        // forCurrentThread gives this thread its own copy of the query, so the setParameter below
        // cannot change the user id in another thread's run of the same cached query.
        Query<UserMission> query = user_MissionsQuery.forCurrentThread();
        query.setParameter(0, user);
        // Returns an empty list when the user has no missions.
        return query.list();
    }

}
