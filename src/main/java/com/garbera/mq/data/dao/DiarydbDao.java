/*
 * Maps Diarydb objects to rows of the DIARYDB table and back. Properties, the CREATE TABLE text,
 * bindValues and both readEntity methods walk the same 27 columns in one order: ordinal n in
 * Properties is cursor offset n and statement position n + 1. The key is the text CODE column, so
 * an insert never takes the SQLite row id as its key. A DAO built with a session hands that
 * DaoSession to each entity it attaches. _queryUser_DiarydbList serves one user's rows through a
 * single query that is built lazily and copied per thread.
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
 * DAO for table DIARYDB.
*/
public class DiarydbDao extends AbstractDao<Diarydb, String> {

    /**
     * greenDAO's config reads this table name, so it must match the quoted name in createTable and
     * dropTable.
     */
    public static final String TABLENAME = "DIARYDB";

    /**
     * Properties of entity Diarydb.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * The fourth argument marks the primary key. Only Code has it, matching CODE TEXT PRIMARY
         * KEY NOT NULL, so a row cannot be stored without a code. Ordinals start at 0 and equal
         * the cursor offsets in readEntity.
         */
        public final static Property Code = new Property(0, String.class, "code", true, "CODE");
        /**
         * Despite its name, _id is a plain text column here and not the key.
         */
        public final static Property _id = new Property(1, String.class, "_id", false, "_ID");
        public final static Property User = new Property(2, String.class, "user", false, "USER");
        public final static Property Nickname = new Property(3, String.class, "nickname", false, "NICKNAME");
        public final static Property Icon = new Property(4, String.class, "icon", false, "ICON");
        public final static Property Say = new Property(5, String.class, "say", false, "SAY");
        public final static Property Eat = new Property(6, String.class, "eat", false, "EAT");
        public final static Property Sport = new Property(7, String.class, "sport", false, "SPORT");
        public final static Property Weight = new Property(8, String.class, "weight", false, "WEIGHT");
        public final static Property Comments = new Property(9, Integer.class, "comments", false, "COMMENTS");
        public final static Property IsOpen = new Property(10, Integer.class, "isOpen", false, "IS_OPEN");
        /**
         * This Boolean column is stored as INTEGER: bindValues writes 1 or 0, and readEntity
         * treats any nonzero value as true.
         */
        public final static Property IsRecommend = new Property(11, Boolean.class, "isRecommend", false, "IS_RECOMMEND");
        public final static Property Reference = new Property(12, String.class, "reference", false, "REFERENCE");
        public final static Property Content = new Property(13, String.class, "content", false, "CONTENT");
        /**
         * Date columns are stored as INTEGER milliseconds taken from Date.getTime and rebuilt with
         * new Date(long).
         */
        public final static Property Created_at = new Property(14, Date.class, "created_at", false, "CREATED_AT");
        public final static Property RecordDate = new Property(15, Date.class, "recordDate", false, "RECORD_DATE");
        public final static Property Editstatus = new Property(16, Integer.class, "editstatus", false, "EDITSTATUS");
        public final static Property AsynStatus = new Property(17, Integer.class, "asynStatus", false, "ASYN_STATUS");
        public final static Property ChestLine = new Property(18, Float.class, "chestLine", false, "CHEST_LINE");
        public final static Property WaistLine = new Property(19, Float.class, "waistLine", false, "WAIST_LINE");
        public final static Property HipLine = new Property(20, Float.class, "hipLine", false, "HIP_LINE");
        public final static Property ArmLine = new Property(21, Float.class, "armLine", false, "ARM_LINE");
        public final static Property ThighLine = new Property(22, Float.class, "thighLine", false, "THIGH_LINE");
        public final static Property ShankLine = new Property(23, Float.class, "shankLine", false, "SHANK_LINE");
        public final static Property Task_id = new Property(24, Long.class, "task_id", false, "TASK_ID");
        public final static Property Mission_id = new Property(25, String.class, "mission_id", false, "MISSION_ID");
        /**
         * UserId backs the IDX_DIARYDB_USER_ID index and is the filter of _queryUser_DiarydbList.
         */
        public final static Property UserId = new Property(26, String.class, "userId", false, "USER_ID");
    };

    /**
     * Stays null when the config-only constructor is used, and attachEntity then passes null to
     * each entity.
     */
    private DaoSession daoSession;

    /**
     * Built on first use and reused afterwards; the build is guarded by the lock on this DAO.
     */
    private Query<Diarydb> user_DiarydbListQuery;

    public DiarydbDao(DaoConfig config) {
        super(config);
    }
    
    public DiarydbDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // The same prefix goes into both the table statement and the index statement. With true, a
        // second call leaves an existing table and index as they are; with false, either one
        // already present makes execSQL throw.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Column order here must equal the Properties ordinals. Adding a column means adding it at
        // the same place in Properties, bindValues, both readEntity methods and the Diarydb
        // constructor call.
        db.execSQL("CREATE TABLE " + constraint + "'DIARYDB' (" + //
                "'CODE' TEXT PRIMARY KEY NOT NULL ," + // 0: code
                "'_ID' TEXT," + // 1: _id
                "'USER' TEXT," + // 2: user
                "'NICKNAME' TEXT," + // 3: nickname
                "'ICON' TEXT," + // 4: icon
                "'SAY' TEXT," + // 5: say
                "'EAT' TEXT," + // 6: eat
                "'SPORT' TEXT," + // 7: sport
                "'WEIGHT' TEXT," + // 8: weight
                "'COMMENTS' INTEGER," + // 9: comments
                "'IS_OPEN' INTEGER," + // 10: isOpen
                "'IS_RECOMMEND' INTEGER," + // 11: isRecommend
                "'REFERENCE' TEXT," + // 12: reference
                "'CONTENT' TEXT," + // 13: content
                "'CREATED_AT' INTEGER," + // 14: created_at
                "'RECORD_DATE' INTEGER," + // 15: recordDate
                "'EDITSTATUS' INTEGER," + // 16: editstatus
                "'ASYN_STATUS' INTEGER," + // 17: asynStatus
                "'CHEST_LINE' REAL," + // 18: chestLine
                "'WAIST_LINE' REAL," + // 19: waistLine
                "'HIP_LINE' REAL," + // 20: hipLine
                "'ARM_LINE' REAL," + // 21: armLine
                "'THIGH_LINE' REAL," + // 22: thighLine
                "'SHANK_LINE' REAL," + // 23: shankLine
                "'TASK_ID' INTEGER," + // 24: task_id
                "'MISSION_ID' TEXT," + // 25: mission_id
                "'USER_ID' TEXT);"); // 26: userId
        // Add Indexes
        db.execSQL("CREATE INDEX " + constraint + "IDX_DIARYDB_USER_ID ON DIARYDB" +
                " (USER_ID);");
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        // SQLite drops a table's indexes with it, so IDX_DIARYDB_USER_ID needs no separate drop.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'DIARYDB'";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, Diarydb entity) {
        // The statement is reused for each insert or update, and null fields below are skipped
        // rather than bound. Clearing first turns every skipped field into NULL instead of the
        // previous entity's value.
        stmt.clearBindings();
 
        String code = entity.getCode();
        if (code != null) {
            // Statement positions start at 1, so CODE, ordinal 0, goes to position 1. A null code
            // leaves position 1 NULL, which the NOT NULL key rejects.
            stmt.bindString(1, code);
        }
 
        String _id = entity.get_id();
        if (_id != null) {
            stmt.bindString(2, _id);
        }
 
        String user = entity.getUser();
        if (user != null) {
            stmt.bindString(3, user);
        }
 
        String nickname = entity.getNickname();
        if (nickname != null) {
            stmt.bindString(4, nickname);
        }
 
        String icon = entity.getIcon();
        if (icon != null) {
            stmt.bindString(5, icon);
        }
 
        String say = entity.getSay();
        if (say != null) {
            stmt.bindString(6, say);
        }
 
        String eat = entity.getEat();
        if (eat != null) {
            stmt.bindString(7, eat);
        }
 
        String sport = entity.getSport();
        if (sport != null) {
            stmt.bindString(8, sport);
        }
 
        String weight = entity.getWeight();
        if (weight != null) {
            stmt.bindString(9, weight);
        }
 
        Integer comments = entity.getComments();
        if (comments != null) {
            // The Integer is widened to long for binding and read back with getInt.
            stmt.bindLong(10, comments);
        }
 
        Integer isOpen = entity.getIsOpen();
        if (isOpen != null) {
            stmt.bindLong(11, isOpen);
        }
 
        Boolean isRecommend = entity.getIsRecommend();
        if (isRecommend != null) {
            // true is stored as 1 and false as 0.
            stmt.bindLong(12, isRecommend ? 1l: 0l);
        }
 
        String reference = entity.getReference();
        if (reference != null) {
            stmt.bindString(13, reference);
        }
 
        String content = entity.getContent();
        if (content != null) {
            stmt.bindString(14, content);
        }
 
        Date created_at = entity.getCreated_at();
        if (created_at != null) {
            // Stored as epoch milliseconds. For example, a Date of 1500 ms is written as 1500 and
            // read back as new Date(1500).
            stmt.bindLong(15, created_at.getTime());
        }
 
        Date recordDate = entity.getRecordDate();
        if (recordDate != null) {
            stmt.bindLong(16, recordDate.getTime());
        }
 
        Integer editstatus = entity.getEditstatus();
        if (editstatus != null) {
            stmt.bindLong(17, editstatus);
        }
 
        Integer asynStatus = entity.getAsynStatus();
        if (asynStatus != null) {
            stmt.bindLong(18, asynStatus);
        }
 
        Float chestLine = entity.getChestLine();
        if (chestLine != null) {
            // The Float is widened to double for the REAL column and read back with getFloat, so a
            // value such as 70.5 comes back unchanged.
            stmt.bindDouble(19, chestLine);
        }
 
        Float waistLine = entity.getWaistLine();
        if (waistLine != null) {
            stmt.bindDouble(20, waistLine);
        }
 
        Float hipLine = entity.getHipLine();
        if (hipLine != null) {
            stmt.bindDouble(21, hipLine);
        }
 
        Float armLine = entity.getArmLine();
        if (armLine != null) {
            stmt.bindDouble(22, armLine);
        }
 
        Float thighLine = entity.getThighLine();
        if (thighLine != null) {
            stmt.bindDouble(23, thighLine);
        }
 
        Float shankLine = entity.getShankLine();
        if (shankLine != null) {
            stmt.bindDouble(24, shankLine);
        }
 
        Long task_id = entity.getTask_id();
        if (task_id != null) {
            stmt.bindLong(25, task_id);
        }
 
        String mission_id = entity.getMission_id();
        if (mission_id != null) {
            stmt.bindString(26, mission_id);
        }
 
        String userId = entity.getUserId();
        if (userId != null) {
            // Position 27 is USER_ID, the last of the 27 columns; this number shifts if a column
            // is added before it.
            stmt.bindString(27, userId);
        }
    }

    @Override
    protected void attachEntity(Diarydb entity) {
        // super runs first, and then the entity receives this DAO's session, which is null for a
        // DAO built without one.
        super.attachEntity(entity);
        entity.__setDaoSession(daoSession);
    }

    /** @inheritdoc */
    @Override
    public String readKey(Cursor cursor, int offset) {
        // offset is where this entity's columns start in the row, so the key can be read from a
        // cursor whose first columns belong to something else. The key is CODE at offset + 0.
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public Diarydb readEntity(Cursor cursor, int offset) {
        // Arguments go in column order into the positional Diarydb constructor. Each isNull check
        // keeps SQL NULL as Java null instead of the 0 that getInt or getFloat would return.
        // isRecommend is read as a short, and any nonzero value becomes true.
        Diarydb entity = new Diarydb( //
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // code
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // _id
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // user
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // nickname
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // icon
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // say
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // eat
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // sport
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // weight
            cursor.isNull(offset + 9) ? null : cursor.getInt(offset + 9), // comments
            cursor.isNull(offset + 10) ? null : cursor.getInt(offset + 10), // isOpen
            cursor.isNull(offset + 11) ? null : cursor.getShort(offset + 11) != 0, // isRecommend
            cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // reference
            cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13), // content
            cursor.isNull(offset + 14) ? null : new java.util.Date(cursor.getLong(offset + 14)), // created_at
            cursor.isNull(offset + 15) ? null : new java.util.Date(cursor.getLong(offset + 15)), // recordDate
            cursor.isNull(offset + 16) ? null : cursor.getInt(offset + 16), // editstatus
            cursor.isNull(offset + 17) ? null : cursor.getInt(offset + 17), // asynStatus
            cursor.isNull(offset + 18) ? null : cursor.getFloat(offset + 18), // chestLine
            cursor.isNull(offset + 19) ? null : cursor.getFloat(offset + 19), // waistLine
            cursor.isNull(offset + 20) ? null : cursor.getFloat(offset + 20), // hipLine
            cursor.isNull(offset + 21) ? null : cursor.getFloat(offset + 21), // armLine
            cursor.isNull(offset + 22) ? null : cursor.getFloat(offset + 22), // thighLine
            cursor.isNull(offset + 23) ? null : cursor.getFloat(offset + 23), // shankLine
            cursor.isNull(offset + 24) ? null : cursor.getLong(offset + 24), // task_id
            cursor.isNull(offset + 25) ? null : cursor.getString(offset + 25), // mission_id
            cursor.isNull(offset + 26) ? null : cursor.getString(offset + 26) // userId
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, Diarydb entity, int offset) {
        // Overwrites every field of an existing entity in place, nulls included, so no value from
        // its previous state survives. This refreshes an object instead of building a new one.
        entity.setCode(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.set_id(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setUser(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setNickname(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setIcon(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setSay(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setEat(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setSport(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setWeight(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setComments(cursor.isNull(offset + 9) ? null : cursor.getInt(offset + 9));
        entity.setIsOpen(cursor.isNull(offset + 10) ? null : cursor.getInt(offset + 10));
        entity.setIsRecommend(cursor.isNull(offset + 11) ? null : cursor.getShort(offset + 11) != 0);
        entity.setReference(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setContent(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        entity.setCreated_at(cursor.isNull(offset + 14) ? null : new java.util.Date(cursor.getLong(offset + 14)));
        entity.setRecordDate(cursor.isNull(offset + 15) ? null : new java.util.Date(cursor.getLong(offset + 15)));
        entity.setEditstatus(cursor.isNull(offset + 16) ? null : cursor.getInt(offset + 16));
        entity.setAsynStatus(cursor.isNull(offset + 17) ? null : cursor.getInt(offset + 17));
        entity.setChestLine(cursor.isNull(offset + 18) ? null : cursor.getFloat(offset + 18));
        entity.setWaistLine(cursor.isNull(offset + 19) ? null : cursor.getFloat(offset + 19));
        entity.setHipLine(cursor.isNull(offset + 20) ? null : cursor.getFloat(offset + 20));
        entity.setArmLine(cursor.isNull(offset + 21) ? null : cursor.getFloat(offset + 21));
        entity.setThighLine(cursor.isNull(offset + 22) ? null : cursor.getFloat(offset + 22));
        entity.setShankLine(cursor.isNull(offset + 23) ? null : cursor.getFloat(offset + 23));
        entity.setTask_id(cursor.isNull(offset + 24) ? null : cursor.getLong(offset + 24));
        entity.setMission_id(cursor.isNull(offset + 25) ? null : cursor.getString(offset + 25));
        entity.setUserId(cursor.isNull(offset + 26) ? null : cursor.getString(offset + 26));
     }
    
    /** @inheritdoc */
    @Override
    protected String updateKeyAfterInsert(Diarydb entity, long rowId) {
        // rowId is ignored because the key is CODE, not SQLite's row id. The entity's own code,
        // which it already had before the insert, is returned.
        return entity.getCode();
    }
    
    /** @inheritdoc */
    @Override
    public String getKey(Diarydb entity) {
        // A null entity yields a null key rather than an exception.
        if(entity != null) {
            return entity.getCode();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    protected boolean isEntityUpdateable() {
        // Returning true lets the base class change an existing entity object in place, as
        // readEntity(cursor, entity, offset) does.
        return true;
    }
    
    /** Internal query to resolve the "diarydbList" to-many relationship of User. */
    public List<Diarydb> _queryUser_DiarydbList(String userId) {
        // Only the lazy build is locked. eq(null) is a placeholder for the single where parameter,
        // which each call sets below, so one built query serves every userId.
        synchronized (this) {
            if (user_DiarydbListQuery == null) {
                QueryBuilder<Diarydb> queryBuilder = queryBuilder();
                queryBuilder.where(Properties.UserId.eq(null));
                user_DiarydbListQuery = queryBuilder.build();
            }
        }
        // forCurrentThread returns a copy for the calling thread, so setParameter here cannot
        // change the value that another thread's copy is using.
        Query<Diarydb> query = user_DiarydbListQuery.forCurrentThread();
        // Index 0 is the UserId condition, the only condition added above.
        query.setParameter(0, userId);
        // Runs the query now and loads every matching row into a list. Nothing is cached here, so
        // each call queries again.
        return query.list();
    }

}
