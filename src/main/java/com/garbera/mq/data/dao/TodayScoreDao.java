/*
 * Maps TODAY_SCORE rows to and from TodayScore objects through greenDAO's AbstractDao hooks. The
 * nine columns appear in the same order in Properties, in CREATE TABLE, in the 1-based bind
 * positions of bindValues and in the cursor offsets of both readEntity methods, so a new column
 * must be added in every one of these places. TYPE is an INTEGER PRIMARY KEY, which makes it
 * SQLite's row id: an entity inserted with a null type gets a generated key, which
 * updateKeyAfterInsert copies back into the object. The entity's visible field has no column here
 * and is never stored.
 */
package com.garbera.mq.data.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/** 
 * DAO for table TODAY_SCORE.
*/
public class TodayScoreDao extends AbstractDao<TodayScore, Long> {

    public static final String TABLENAME = "TODAY_SCORE";

    /**
     * Properties of entity TodayScore.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * The key is column 0, so readKey and readEntity both read it at offset + 0.
         */
        public final static Property Type = new Property(0, Long.class, "type", true, "TYPE");
        public final static Property Name = new Property(1, String.class, "name", false, "NAME");
        public final static Property Score = new Property(2, Integer.class, "score", false, "SCORE");
        public final static Property Mark = new Property(3, Integer.class, "mark", false, "MARK");
        public final static Property NumPerDay = new Property(4, Integer.class, "numPerDay", false, "NUM_PER_DAY");
        public final static Property Done = new Property(5, Integer.class, "done", false, "DONE");
        public final static Property Date = new Property(6, String.class, "date", false, "DATE");
        public final static Property Recordtime = new Property(7, Long.class, "recordtime", false, "RECORDTIME");
        public final static Property Userid = new Property(8, String.class, "userid", false, "USERID");
    };

    public TodayScoreDao(DaoConfig config) {
        super(config);
    }
    
    public TodayScoreDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // INTEGER PRIMARY KEY without NOT NULL makes TYPE an alias of the row id, so a NULL type
        // on insert is replaced by a generated number instead of failing.
        db.execSQL("CREATE TABLE " + constraint + "'TODAY_SCORE' (" + //
                "'TYPE' INTEGER PRIMARY KEY ," + // 0: type
                "'NAME' TEXT," + // 1: name
                "'SCORE' INTEGER," + // 2: score
                "'MARK' INTEGER," + // 3: mark
                "'NUM_PER_DAY' INTEGER," + // 4: numPerDay
                "'DONE' INTEGER," + // 5: done
                "'DATE' TEXT," + // 6: date
                "'RECORDTIME' INTEGER," + // 7: recordtime
                "'USERID' TEXT);"); // 8: userid
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'TODAY_SCORE'";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, TodayScore entity) {
        // Clearing first lets a null type stay unbound, which is what allows SQLite to generate
        // the key for a new row.
        stmt.clearBindings();
 
        Long type = entity.getType();
        if (type != null) {
            // Bind position is the Properties index plus one: type (index 0) binds at 1 and userid
            // (index 8) at 9.
            stmt.bindLong(1, type);
        }
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(2, name);
        }
 
        Integer score = entity.getScore();
        if (score != null) {
            // The Integer values are widened to long for binding and read back with getInt, so
            // they round-trip unchanged.
            stmt.bindLong(3, score);
        }
 
        Integer mark = entity.getMark();
        if (mark != null) {
            stmt.bindLong(4, mark);
        }
 
        Integer numPerDay = entity.getNumPerDay();
        if (numPerDay != null) {
            stmt.bindLong(5, numPerDay);
        }
 
        Integer done = entity.getDone();
        if (done != null) {
            stmt.bindLong(6, done);
        }
 
        String date = entity.getDate();
        if (date != null) {
            stmt.bindString(7, date);
        }
 
        Long recordtime = entity.getRecordtime();
        if (recordtime != null) {
            stmt.bindLong(8, recordtime);
        }
 
        String userid = entity.getUserid();
        if (userid != null) {
            stmt.bindString(9, userid);
        }
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Returns null for a NULL key column; after an insert that column always holds the row id.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public TodayScore readEntity(Cursor cursor, int offset) {
        // Each column is checked with isNull first, so NULL becomes null instead of 0 from getInt
        // or getLong.
        TodayScore entity = new TodayScore( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // type
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // name
            cursor.isNull(offset + 2) ? null : cursor.getInt(offset + 2), // score
            cursor.isNull(offset + 3) ? null : cursor.getInt(offset + 3), // mark
            cursor.isNull(offset + 4) ? null : cursor.getInt(offset + 4), // numPerDay
            cursor.isNull(offset + 5) ? null : cursor.getInt(offset + 5), // done
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // date
            cursor.isNull(offset + 7) ? null : cursor.getLong(offset + 7), // recordtime
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8) // userid
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, TodayScore entity, int offset) {
        // Overwrites every mapped field of the existing instance; visible is not touched because
        // it has no column.
        entity.setType(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setScore(cursor.isNull(offset + 2) ? null : cursor.getInt(offset + 2));
        entity.setMark(cursor.isNull(offset + 3) ? null : cursor.getInt(offset + 3));
        entity.setNumPerDay(cursor.isNull(offset + 4) ? null : cursor.getInt(offset + 4));
        entity.setDone(cursor.isNull(offset + 5) ? null : cursor.getInt(offset + 5));
        entity.setDate(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setRecordtime(cursor.isNull(offset + 7) ? null : cursor.getLong(offset + 7));
        entity.setUserid(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
     }
    
    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(TodayScore entity, long rowId) {
        // Writes the new row id into type; for example, inserting with type null into a table
        // whose highest row id is 7 would typically set type to 8, and 8 is returned as the key.
        entity.setType(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(TodayScore entity) {
        // A null entity, or one that has not yet been inserted, yields a null key.
        if(entity != null) {
            return entity.getType();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    protected boolean isEntityUpdateable() {
        return true;
    }
    
}
