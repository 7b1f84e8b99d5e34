/*
 * Maps MissionTask objects to rows of the MISSION_TASK SQLite table through greenDAO's
 * AbstractDao, keyed by a Long _id that the database assigns. createTable and dropTable manage the
 * schema. The base class calls bindValues to write an entity into an insert or update statement,
 * readEntity and readKey to turn a cursor row back into objects, and updateKeyAfterInsert to copy
 * the new row id onto the entity. The column order is the same in Properties, in CREATE TABLE, in
 * the bind indexes and in the cursor offsets, so adding or moving a column means changing all four
 * together. Two lazily built, cached queries load the tasks for one user id or one mission id.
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
 * DAO for table MISSION_TASK.
*/
public class MissionTaskDao extends AbstractDao<MissionTask, Long> {

    /**
     * Table name for this DAO; it must match the name written into createTable and dropTable.
     */
    public static final String TABLENAME = "MISSION_TASK";

    /**
     * Properties of entity MissionTask.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * Ordinal 0 is the primary key and is the only property whose pk flag is true. Each
         * ordinal N is column N of the table, is bound at statement index N+1, and is read at
         * cursor position offset+N.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Task = new Property(1, String.class, "task", false, "TASK");
        public final static Property Day = new Property(2, Integer.class, "day", false, "DAY");
        public final static Property Time = new Property(3, String.class, "time", false, "TIME");
        public final static Property TimeChanged = new Property(4, String.class, "timeChanged", false, "TIME_CHANGED");
        public final static Property Todo = new Property(5, String.class, "todo", false, "TODO");
        public final static Property Icon = new Property(6, String.class, "icon", false, "ICON");
        /**
         * Float in Java but a REAL column, so bindValues binds it as a double and readEntity reads
         * it back with getFloat.
         */
        public final static Property Mets = new Property(7, Float.class, "mets", false, "METS");
        public final static Property Status = new Property(8, Integer.class, "status", false, "STATUS");
        /**
         * Stored in an INTEGER column because SQLite has no boolean type. bindValues writes 1 or
         * 0, and readEntity maps any non-zero value back to true.
         */
        public final static Property IsChecked = new Property(9, Boolean.class, "isChecked", false, "IS_CHECKED");
        public final static Property AlarmStatus = new Property(10, Integer.class, "alarmStatus", false, "ALARM_STATUS");
        public final static Property StartTime = new Property(11, Long.class, "startTime", false, "START_TIME");
        public final static Property Start_date = new Property(12, String.class, "start_date", false, "START_DATE");
        public final static Property Timestamp = new Property(13, Long.class, "timestamp", false, "TIMESTAMP");
        public final static Property MissionId = new Property(14, String.class, "missionId", false, "MISSION_ID");
        public final static Property UserId = new Property(15, String.class, "userId", false, "USER_ID");
    };

    /**
     * Both queries start null. Each is built once on first use under the DAO's lock and is then
     * reused by every later call.
     */
    private Query<MissionTask> user_MytasksQuery;
    private Query<MissionTask> userMission_TasksQuery;

    public MissionTaskDao(DaoConfig config) {
        super(config);
    }
    
    public MissionTaskDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // When ifNotExists is true, the same prefix goes on both the table and its index, so
        // running createTable against an existing schema does not raise an error.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // _id is INTEGER PRIMARY KEY AUTOINCREMENT, so a row inserted with a NULL id gets a new
        // rowid that SQLite does not reuse for this table.
        db.execSQL("CREATE TABLE " + constraint + "'MISSION_TASK' (" + //
                "'_id' INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "'TASK' TEXT," + // 1: task
                "'DAY' INTEGER," + // 2: day
                "'TIME' TEXT," + // 3: time
                "'TIME_CHANGED' TEXT," + // 4: timeChanged
                "'TODO' TEXT," + // 5: todo
                "'ICON' TEXT," + // 6: icon
                "'METS' REAL," + // 7: mets
                "'STATUS' INTEGER," + // 8: status
                "'IS_CHECKED' INTEGER," + // 9: isChecked
                "'ALARM_STATUS' INTEGER," + // 10: alarmStatus
                "'START_TIME' INTEGER," + // 11: startTime
                "'START_DATE' TEXT," + // 12: start_date
                "'TIMESTAMP' INTEGER," + // 13: timestamp
                "'MISSION_ID' TEXT," + // 14: missionId
                "'USER_ID' TEXT);"); // 15: userId
        // Add Indexes
        db.execSQL("CREATE INDEX " + constraint + "IDX_MISSION_TASK_USER_ID ON MISSION_TASK" +
                " (USER_ID);");
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        // SQLite removes the USER_ID index together with the table. Without ifExists, dropping a
        // table that does not exist raises an error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'MISSION_TASK'";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, MissionTask entity) {
        // The statement is reused across entities, so earlier bindings are cleared first. Any
        // field that is null below is then left unbound and written as NULL, instead of keeping
        // the previous entity's value.
        stmt.clearBindings();
 
        // Bind indexes are 1-based, one above the Property ordinal. For example, id is ordinal 0
        // and goes to index 1. A null id leaves index 1 NULL, so SQLite generates the key.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String task = entity.getTask();
        if (task != null) {
            stmt.bindString(2, task);
        }
 
        Integer day = entity.getDay();
        if (day != null) {
            stmt.bindLong(3, day);
        }
 
        String time = entity.getTime();
        if (time != null) {
            stmt.bindString(4, time);
        }
 
        String timeChanged = entity.getTimeChanged();
        if (timeChanged != null) {
            stmt.bindString(5, timeChanged);
        }
 
        String todo = entity.getTodo();
        if (todo != null) {
            stmt.bindString(6, todo);
        }
 
        String icon = entity.getIcon();
        if (icon != null) {
            stmt.bindString(7, icon);
        }
 
        Float mets = entity.getMets();
        if (mets != null) {
            stmt.bindDouble(8, mets);
        }
 
        Integer status = entity.getStatus();
        if (status != null) {
            stmt.bindLong(9, status);
        }
 
        Boolean isChecked = entity.getIsChecked();
        if (isChecked != null) {
            // true is stored as 1 and false as 0; for example, isChecked=false binds 0 at index
            // 10.
            stmt.bindLong(10, isChecked ? 1l: 0l);
        }
 
        Integer alarmStatus = entity.getAlarmStatus();
        if (alarmStatus != null) {
            stmt.bindLong(11, alarmStatus);
        }
 
        Long startTime = entity.getStartTime();
        if (startTime != null) {
            stmt.bindLong(12, startTime);
        }
 
        String start_date = entity.getStart_date();
        if (start_date != null) {
            stmt.bindString(13, start_date);
        }
 
        Long timestamp = entity.getTimestamp();
        if (timestamp != null) {
            stmt.bindLong(14, timestamp);
        }
 
        String missionId = entity.getMissionId();
        if (missionId != null) {
            stmt.bindString(15, missionId);
        }
 
        String userId = entity.getUserId();
        if (userId != null) {
            stmt.bindString(16, userId);
        }
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads only the key column at offset+0; a NULL id gives a null key.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public MissionTask readEntity(Cursor cursor, int offset) {
        // Each column is read at offset plus its ordinal, so with offset 3 the task column comes
        // from cursor position 4. isNull is checked first so a NULL column stays null in the
        // entity. isChecked is read as a short and is true for any non-zero value.
        MissionTask entity = new MissionTask( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // task
            cursor.isNull(offset + 2) ? null : cursor.getInt(offset + 2), // day
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // time
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // timeChanged
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // todo
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // icon
            cursor.isNull(offset + 7) ? null : cursor.getFloat(offset + 7), // mets
            cursor.isNull(offset + 8) ? null : cursor.getInt(offset + 8), // status
            cursor.isNull(offset + 9) ? null : cursor.getShort(offset + 9) != 0, // isChecked
            cursor.isNull(offset + 10) ? null : cursor.getInt(offset + 10), // alarmStatus
            cursor.isNull(offset + 11) ? null : cursor.getLong(offset + 11), // startTime
            cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // start_date
            cursor.isNull(offset + 13) ? null : cursor.getLong(offset + 13), // timestamp
            cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14), // missionId
            cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15) // userId
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, MissionTask entity, int offset) {
        // Refills an existing entity in place, using the same column positions as the constructor
        // form. Every field is overwritten, and a field becomes null where its column is NULL.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setTask(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setDay(cursor.isNull(offset + 2) ? null : cursor.getInt(offset + 2));
        entity.setTime(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setTimeChanged(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setTodo(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setIcon(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setMets(cursor.isNull(offset + 7) ? null : cursor.getFloat(offset + 7));
        entity.setStatus(cursor.isNull(offset + 8) ? null : cursor.getInt(offset + 8));
        entity.setIsChecked(cursor.isNull(offset + 9) ? null : cursor.getShort(offset + 9) != 0);
        entity.setAlarmStatus(cursor.isNull(offset + 10) ? null : cursor.getInt(offset + 10));
        entity.setStartTime(cursor.isNull(offset + 11) ? null : cursor.getLong(offset + 11));
        entity.setStart_date(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setTimestamp(cursor.isNull(offset + 13) ? null : cursor.getLong(offset + 13));
        entity.setMissionId(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
        entity.setUserId(cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15));
     }
    
    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(MissionTask entity, long rowId) {
        // The new rowid is the value of the _id column, so it is copied onto the entity. For
        // example, after inserting an entity with a null id that receives rowid 7, getId() returns
        // 7.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(MissionTask entity) {
        // Returns null both for a null entity and for an entity whose id is still null because it
        // has not been inserted.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    protected boolean isEntityUpdateable() {
        // Returns true because the entity has setters, which the in-place readEntity and
        // updateKeyAfterInsert rely on.
        return true;
    }
    
    /** Internal query to resolve the "mytasks" to-many relationship of User. */
    public List<MissionTask> _queryUser_Mytasks(String userId) {
        // The lock only guards the one-time build of the shared query. The null passed to eq is a
        // placeholder for parameter 0, which every call overwrites with its userId.
        synchronized (this) {
            if (user_MytasksQuery == null) {
                QueryBuilder<MissionTask> queryBuilder = queryBuilder();
                queryBuilder.where(Properties.UserId.eq(null));
                user_MytasksQuery = queryBuilder.build();
            }
        }
        // forCurrentThread gives the calling thread its own query instance, so setting the
        // parameter here does not disturb the same query running on another thread. The USER_ID
        // index from createTable serves this lookup.
        Query<MissionTask> query = user_MytasksQuery.forCurrentThread();
        query.setParameter(0, userId);
        return query.list();
    }

    /** Internal query to resolve the "tasks" to-many relationship of UserMission. */
    public List<MissionTask> _queryUserMission_Tasks(String missionId) {
        // Same build-once, bind-per-call pattern as _queryUser_Mytasks, but filtering on the
        // MISSION_ID column with parameter 0 set to missionId.
        synchronized (this) {
            if (userMission_TasksQuery == null) {
                QueryBuilder<MissionTask> queryBuilder = queryBuilder();
                queryBuilder.where(Properties.MissionId.eq(null));
                userMission_TasksQuery = queryBuilder.build();
            }
        }
        Query<MissionTask> query = userMission_TasksQuery.forCurrentThread();
        query.setParameter(0, missionId);
        return query.list();
    }

}
