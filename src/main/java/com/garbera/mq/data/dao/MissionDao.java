/*
 * Maps Mission objects to rows of the SQLite MISSION table and back, keyed by the String _id. The
 * Properties ordinals, the column order in createTable, the 1-based indexes in bindValues and the
 * 0-based offsets in both readEntity overloads all describe the same seven columns, so they must
 * change together. Integer fields live in INTEGER columns, and a null field is stored as NULL and
 * read back as null.
 */
package com.garbera.mq.data.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/** 
 * DAO for table MISSION.
*/
public class MissionDao extends AbstractDao<Mission, String> {

    /**
     * createTable and dropTable spell the name as a literal rather than reading this constant.
     */
    public static final String TABLENAME = "MISSION";

    /**
     * Properties of entity Mission.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * The ordinal is the cursor offset and one less than the bind index, e.g. TotalUsers is
         * ordinal 4, read at offset + 4 and bound at index 5.
         */
        public final static Property _id = new Property(0, String.class, "_id", true, "_ID");
        public final static Property Title = new Property(1, String.class, "title", false, "TITLE");
        public final static Property Cover = new Property(2, String.class, "cover", false, "COVER");
        public final static Property Method = new Property(3, String.class, "method", false, "METHOD");
        public final static Property TotalUsers = new Property(4, Integer.class, "totalUsers", false, "TOTAL_USERS");
        public final static Property Progress = new Property(5, Integer.class, "progress", false, "PROGRESS");
        public final static Property Diariescnt = new Property(6, Integer.class, "diariescnt", false, "DIARIESCNT");
    };

    public MissionDao(DaoConfig config) {
        super(config);
    }
    
    /**
     * The session is only passed to AbstractDao; unlike MessageDao there is no attachEntity
     * override, so Mission objects are not given it.
     */
    public MissionDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // With ifNotExists true a repeat call leaves an existing MISSION table alone instead of
        // failing; this table gets no index.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "'MISSION' (" + //
                "'_ID' TEXT PRIMARY KEY NOT NULL ," + // 0: _id
                "'TITLE' TEXT," + // 1: title
                "'COVER' TEXT," + // 2: cover
                "'METHOD' TEXT," + // 3: method
                "'TOTAL_USERS' INTEGER," + // 4: totalUsers
                "'PROGRESS' INTEGER," + // 5: progress
                "'DIARIESCNT' INTEGER);"); // 6: diariescnt
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'MISSION'";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, Mission entity) {
        // Cleared first so a null field stays unbound and is written as NULL rather than the value
        // a reused statement held for the previous row.
        stmt.clearBindings();
 
        String _id = entity.get_id();
        if (_id != null) {
            stmt.bindString(1, _id);
        }
 
        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(2, title);
        }
 
        String cover = entity.getCover();
        if (cover != null) {
            stmt.bindString(3, cover);
        }
 
        String method = entity.getMethod();
        if (method != null) {
            stmt.bindString(4, method);
        }
 
        Integer totalUsers = entity.getTotalUsers();
        if (totalUsers != null) {
            stmt.bindLong(5, totalUsers);
        }
 
        Integer progress = entity.getProgress();
        if (progress != null) {
            stmt.bindLong(6, progress);
        }
 
        Integer diariescnt = entity.getDiariescnt();
        if (diariescnt != null) {
            stmt.bindLong(7, diariescnt);
        }
    }

    /** @inheritdoc */
    @Override
    public String readKey(Cursor cursor, int offset) {
        // The key is at column offset 0; a NULL cell yields a null key.
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public Mission readEntity(Cursor cursor, int offset) {
        // Reads seven columns beginning at offset, turning each NULL cell into a null field.
        Mission entity = new Mission( //
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // _id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // title
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // cover
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // method
            cursor.isNull(offset + 4) ? null : cursor.getInt(offset + 4), // totalUsers
            cursor.isNull(offset + 5) ? null : cursor.getInt(offset + 5), // progress
            cursor.isNull(offset + 6) ? null : cursor.getInt(offset + 6) // diariescnt
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, Mission entity, int offset) {
        // Refreshes an existing Mission in place with the same column layout; a NULL cell clears
        // the field to null.
        entity.set_id(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setTitle(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setCover(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setMethod(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setTotalUsers(cursor.isNull(offset + 4) ? null : cursor.getInt(offset + 4));
        entity.setProgress(cursor.isNull(offset + 5) ? null : cursor.getInt(offset + 5));
        entity.setDiariescnt(cursor.isNull(offset + 6) ? null : cursor.getInt(offset + 6));
     }
    
    /** @inheritdoc */
    @Override
    protected String updateKeyAfterInsert(Mission entity, long rowId) {
        // The _id string is the key, so rowId is ignored and _id must be set before insert since
        // the column is NOT NULL.
        return entity.get_id();
    }
    
    /** @inheritdoc */
    @Override
    public String getKey(Mission entity) {
        // A null entity yields a null key instead of failing on the getter.
        if(entity != null) {
            return entity.get_id();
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
