/*
 * Maps ShowMission entities to SHOW_MISSION through greenDAO, with nine nullable columns keyed by
 * the auto-incremented "_id" that backs the id field. bindValues writes each field at bind
 * position ordinal+1, and the readers read it at offset+ordinal. Along the way, missionTime is
 * converted between Date and epoch milliseconds and mets between float and REAL. After an insert,
 * the new row id is copied back into the entity.
 */
package com.garbera.mq.data.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

import java.util.Date;

/** 
 * DAO for table SHOW_MISSION.
*/
public class ShowMissionDao extends AbstractDao<ShowMission, Long> {

    public static final String TABLENAME = "SHOW_MISSION";

    /**
     * Properties of entity ShowMission.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * The column name is lower-case "_id", unlike the other upper-case names, and it is the
         * only key property.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Title = new Property(1, String.class, "title", false, "TITLE");
        public final static Property Todo = new Property(2, String.class, "todo", false, "TODO");
        public final static Property Mets = new Property(3, Float.class, "mets", false, "METS");
        public final static Property Created_at = new Property(4, String.class, "created_at", false, "CREATED_AT");
        public final static Property MissionTime = new Property(5, Date.class, "missionTime", false, "MISSION_TIME");
        public final static Property Date = new Property(6, String.class, "date", false, "DATE");
        public final static Property AsynStatus = new Property(7, Integer.class, "asynStatus", false, "ASYN_STATUS");
        public final static Property UserId = new Property(8, String.class, "userId", false, "USER_ID");
    };

    public ShowMissionDao(DaoConfig config) {
        super(config);
    }
    
    public ShowMissionDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Every column except _id accepts NULL. MISSION_TIME is an INTEGER holding milliseconds
        // since the epoch, and METS is REAL.
        db.execSQL("CREATE TABLE " + constraint + "'SHOW_MISSION' (" + //
                "'_id' INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "'TITLE' TEXT," + // 1: title
                "'TODO' TEXT," + // 2: todo
                "'METS' REAL," + // 3: mets
                "'CREATED_AT' TEXT," + // 4: created_at
                "'MISSION_TIME' INTEGER," + // 5: missionTime
                "'DATE' TEXT," + // 6: date
                "'ASYN_STATUS' INTEGER," + // 7: asynStatus
                "'USER_ID' TEXT);"); // 8: userId
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'SHOW_MISSION'";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, ShowMission entity) {
        // Resets parameters to NULL, so skipped null fields do not reuse values bound for an
        // earlier entity on this statement.
        stmt.clearBindings();
 
        // A null id leaves parameter 1 NULL, so AUTOINCREMENT assigns the next id on insert.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(2, title);
        }
 
        String todo = entity.getTodo();
        if (todo != null) {
            stmt.bindString(3, todo);
        }
 
        Float mets = entity.getMets();
        if (mets != null) {
            // The float is widened to double for binding, and the readers narrow it back with
            // getFloat, so a value such as 3.5f round-trips unchanged.
            stmt.bindDouble(4, mets);
        }
 
        String created_at = entity.getCreated_at();
        if (created_at != null) {
            stmt.bindString(5, created_at);
        }
 
        Date missionTime = entity.getMissionTime();
        if (missionTime != null) {
            // Stores getTime(), the milliseconds since the epoch. For example, a Date ten seconds
            // after the epoch is stored as 10000.
            stmt.bindLong(6, missionTime.getTime());
        }
 
        String date = entity.getDate();
        if (date != null) {
            stmt.bindString(7, date);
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
    public Long readKey(Cursor cursor, int offset) {
        // The key is the first column, so it is read at offset itself.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public ShowMission readEntity(Cursor cursor, int offset) {
        // Builds the entity with arguments in column order. MISSION_TIME becomes a new Date from
        // its stored milliseconds, so 10000 reads back as ten seconds after the epoch.
        ShowMission entity = new ShowMission( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // title
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // todo
            cursor.isNull(offset + 3) ? null : cursor.getFloat(offset + 3), // mets
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // created_at
            cursor.isNull(offset + 5) ? null : new java.util.Date(cursor.getLong(offset + 5)), // missionTime
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // date
            cursor.isNull(offset + 7) ? null : cursor.getInt(offset + 7), // asynStatus
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8) // userId
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, ShowMission entity, int offset) {
        // Refreshes an existing instance field by field, with the same conversions as the
        // constructor path.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setTitle(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setTodo(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setMets(cursor.isNull(offset + 3) ? null : cursor.getFloat(offset + 3));
        entity.setCreated_at(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setMissionTime(cursor.isNull(offset + 5) ? null : new java.util.Date(cursor.getLong(offset + 5)));
        entity.setDate(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setAsynStatus(cursor.isNull(offset + 7) ? null : cursor.getInt(offset + 7));
        entity.setUserId(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
     }
    
    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(ShowMission entity, long rowId) {
        // The row id SQLite returns for an insert is the INTEGER PRIMARY KEY value, so storing it
        // makes the entity's id match its row. For example, an insert returning 7 leaves getId()
        // at 7.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(ShowMission entity) {
        if(entity != null) {
            return entity.getId();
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
    
}
