/*
 * Maps MyLines measurement objects to rows of the MY_LINES SQLite table and back, and lists the
 * rows stored for one user id. createTable and dropTable manage the schema and its USER_ID index.
 * The base DAO class calls bindValues to fill insert and update statements, and calls readKey and
 * readEntity to rebuild objects from cursor rows. The text UUID column is the key, so getKey and
 * updateKeyAfterInsert return the entity's uuid rather than the row id. Measurements are stored as
 * REAL and dates as epoch milliseconds, with null fields written as SQL NULL. The per-user query
 * is built once and shared, and each thread takes its own copy before setting the user id.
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
 * DAO for table MY_LINES.
*/
public class MyLinesDao extends AbstractDao<MyLines, String> {

    /**
     * Same name as the literal in createTable and dropTable, which repeat it as a string, so a
     * rename must change all three.
     */
    public static final String TABLENAME = "MY_LINES";

    /**
     * Column metadata: ordinal, Java type, property name, primary-key flag and SQL column name.
     * Uuid is the only primary key, and ordinals 0 to 13 follow the table's column order.
     */
    public static class Properties {
        public final static Property Uuid = new Property(0, String.class, "uuid", true, "UUID");
        public final static Property _id = new Property(1, String.class, "_id", false, "_ID");
        public final static Property ChestLine = new Property(2, Float.class, "chestLine", false, "CHEST_LINE");
        public final static Property WaistLine = new Property(3, Float.class, "waistLine", false, "WAIST_LINE");
        public final static Property HipLine = new Property(4, Float.class, "hipLine", false, "HIP_LINE");
        public final static Property ArmLine = new Property(5, Float.class, "armLine", false, "ARM_LINE");
        public final static Property ThighLine = new Property(6, Float.class, "thighLine", false, "THIGH_LINE");
        public final static Property ShankLine = new Property(7, Float.class, "shankLine", false, "SHANK_LINE");
        public final static Property Date_key = new Property(8, String.class, "date_key", false, "DATE_KEY");
        public final static Property Created_at = new Property(9, java.util.Date.class, "created_at", false, "CREATED_AT");
        public final static Property Updated_at = new Property(10, java.util.Date.class, "updated_at", false, "UPDATED_AT");
        public final static Property AsynStatus = new Property(11, Integer.class, "asynStatus", false, "ASYN_STATUS");
        public final static Property UserId = new Property(12, String.class, "userId", false, "USER_ID");
        public final static Property FailCount = new Property(13, Integer.class, "failCount", false, "FAIL_COUNT");
    };

    /**
     * Cached per-user query, null until the first _queryUser_MyLinesList call builds it and reused
     * after that.
     */
    private Query<MyLines> user_MyLinesListQuery;

    public MyLinesDao(DaoConfig config) {
        super(config);
    }
    
    public MyLinesDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // The same prefix also guards the index statement, so calling with true on an existing
        // database skips both statements instead of failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Column order sets the cursor offsets, the bind indices (column index plus one) and the
        // ordinals in Properties. All must change together.
        db.execSQL("CREATE TABLE " + constraint + "'MY_LINES' (" +
                "'UUID' TEXT PRIMARY KEY NOT NULL ," + // 0: uuid
                "'_ID' TEXT," + // 1: _id
                "'CHEST_LINE' REAL," + // 2: chestLine
                "'WAIST_LINE' REAL," + // 3: waistLine
                "'HIP_LINE' REAL," + // 4: hipLine
                "'ARM_LINE' REAL," + // 5: armLine
                "'THIGH_LINE' REAL," + // 6: thighLine
                "'SHANK_LINE' REAL," + // 7: shankLine
                "'DATE_KEY' TEXT NOT NULL ," + // 8: date_key
                "'CREATED_AT' INTEGER," + // 9: created_at
                "'UPDATED_AT' INTEGER," + // 10: updated_at
                "'ASYN_STATUS' INTEGER," + // 11: asynStatus
                "'USER_ID' TEXT NOT NULL ," + // 12: userId
                "'FAIL_COUNT' INTEGER);"); // 13: failCount
        // Indexes USER_ID, the column the per-user query filters on.
        db.execSQL("CREATE INDEX " + constraint + "IDX_MY_LINES_USER_ID " +
                "ON MY_LINES" +
                " (USER_ID);");
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        // With ifExists false, dropping a missing table makes execSQL throw an SQLException.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'MY_LINES'";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, MyLines entity) {
        // Needed because null fields are skipped rather than bound; without clearing, a reused
        // statement would carry the previous entity's value into that slot instead of NULL.
        stmt.clearBindings();
        // Bind indices are one-based, each being the Properties ordinal plus one. uuid, date_key
        // and userId are bound with no null check, matching their NOT NULL columns; bindString
        // rejects null, so all three must be set before insert or update.
        stmt.bindString(1, entity.getUuid());
 
        String _id = entity.get_id();
        if (_id != null) {
            stmt.bindString(2, _id);
        }
 
        Float chestLine = entity.getChestLine();
        if (chestLine != null) {
            // The float is widened to double for the REAL column, which is exact; for example
            // 72.5f is stored as 72.5 and getFloat in readEntity returns 72.5f again.
            stmt.bindDouble(3, chestLine);
        }
 
        Float waistLine = entity.getWaistLine();
        if (waistLine != null) {
            stmt.bindDouble(4, waistLine);
        }
 
        Float hipLine = entity.getHipLine();
        if (hipLine != null) {
            stmt.bindDouble(5, hipLine);
        }
 
        Float armLine = entity.getArmLine();
        if (armLine != null) {
            stmt.bindDouble(6, armLine);
        }
 
        Float thighLine = entity.getThighLine();
        if (thighLine != null) {
            stmt.bindDouble(7, thighLine);
        }
 
        Float shankLine = entity.getShankLine();
        if (shankLine != null) {
            stmt.bindDouble(8, shankLine);
        }
        stmt.bindString(9, entity.getDate_key());
 
        java.util.Date created_at = entity.getCreated_at();
        if (created_at != null) {
            // Stored as milliseconds since the epoch, and rebuilt by readEntity with new
            // java.util.Date(long).
            stmt.bindLong(10, created_at.getTime());
        }
 
        java.util.Date updated_at = entity.getUpdated_at();
        if (updated_at != null) {
            stmt.bindLong(11, updated_at.getTime());
        }
 
        Integer asynStatus = entity.getAsynStatus();
        if (asynStatus != null) {
            stmt.bindLong(12, asynStatus);
        }
        // Unlike MY_GOAL, this table requires a user id, so every stored row can be found by the
        // per-user query.
        stmt.bindString(13, entity.getUserId());
 
        Integer failCount = entity.getFailCount();
        if (failCount != null) {
            stmt.bindLong(14, failCount);
        }
    }

    /** @inheritdoc */
    @Override
    public String readKey(Cursor cursor, int offset) {
        // The key is the first of this entity's columns, read as text at offset.
        return cursor.getString(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public MyLines readEntity(Cursor cursor, int offset) {
        // Builds a new MyLines from fourteen consecutive columns starting at offset, passed to the
        // constructor in table order. Nullable columns go through isNull first so a missing
        // measurement stays null rather than becoming 0.0; uuid, date_key and userId are NOT NULL
        // and read directly. With offset 2, uuid comes from column 2 and failCount from column 15.
        MyLines entity = new MyLines(
            cursor.getString(offset + 0), // uuid
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // _id
            cursor.isNull(offset + 2) ? null : cursor.getFloat(offset + 2), // chestLine
            cursor.isNull(offset + 3) ? null : cursor.getFloat(offset + 3), // waistLine
            cursor.isNull(offset + 4) ? null : cursor.getFloat(offset + 4), // hipLine
            cursor.isNull(offset + 5) ? null : cursor.getFloat(offset + 5), // armLine
            cursor.isNull(offset + 6) ? null : cursor.getFloat(offset + 6), // thighLine
            cursor.isNull(offset + 7) ? null : cursor.getFloat(offset + 7), // shankLine
            cursor.getString(offset + 8), // date_key
            cursor.isNull(offset + 9) ? null : new java.util.Date(cursor.getLong(offset + 9)), // created_at
            cursor.isNull(offset + 10) ? null : new java.util.Date(cursor.getLong(offset + 10)), // updated_at
            cursor.isNull(offset + 11) ? null : cursor.getInt(offset + 11), // asynStatus
            cursor.getString(offset + 12), // userId
            cursor.isNull(offset + 13) ? null : cursor.getInt(offset + 13) // failCount
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, MyLines entity, int offset) {
        // Same mapping as the two-argument readEntity but written into an existing instance, so a
        // NULL column clears that field rather than keeping its old value.
        entity.setUuid(cursor.getString(offset + 0));
        entity.set_id(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setChestLine(cursor.isNull(offset + 2) ? null : cursor.getFloat(offset + 2));
        entity.setWaistLine(cursor.isNull(offset + 3) ? null : cursor.getFloat(offset + 3));
        entity.setHipLine(cursor.isNull(offset + 4) ? null : cursor.getFloat(offset + 4));
        entity.setArmLine(cursor.isNull(offset + 5) ? null : cursor.getFloat(offset + 5));
        entity.setThighLine(cursor.isNull(offset + 6) ? null : cursor.getFloat(offset + 6));
        entity.setShankLine(cursor.isNull(offset + 7) ? null : cursor.getFloat(offset + 7));
        entity.setDate_key(cursor.getString(offset + 8));
        entity.setCreated_at(cursor.isNull(offset + 9) ? null : new java.util.Date(cursor.getLong(offset + 9)));
        entity.setUpdated_at(cursor.isNull(offset + 10) ? null : new java.util.Date(cursor.getLong(offset + 10)));
        entity.setAsynStatus(cursor.isNull(offset + 11) ? null : cursor.getInt(offset + 11));
        entity.setUserId(cursor.getString(offset + 12));
        entity.setFailCount(cursor.isNull(offset + 13) ? null : cursor.getInt(offset + 13));
     }
    
    /** @inheritdoc */
    @Override
    protected String updateKeyAfterInsert(MyLines entity, long rowId) {
        // The key is the uuid the entity already holds, so the SQLite row id is ignored and the
        // entity is left unchanged after insert.
        return entity.getUuid();
    }
    
    /** @inheritdoc */
    @Override
    public String getKey(MyLines entity) {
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
    
    /** Lists the body measurements belonging to the given user id. */
    public List<MyLines> _queryUser_MyLinesList(String userId) {
        // The lock guards only the one-time build, so concurrent first calls cannot both build and
        // assign the cached query.
        synchronized (this) {
            if (user_MyLinesListQuery == null) {
                QueryBuilder<MyLines> queryBuilder = queryBuilder();
                // eq(null) only sets up USER_ID = ? with a placeholder; the real user id is
                // supplied on each call through parameter index 0.
                queryBuilder.where(Properties.UserId.eq(null));
                user_MyLinesListQuery = queryBuilder.build();
            }
        }
        // forCurrentThread gives this thread its own instance, so setting the parameter does not
        // disturb another thread running the shared query.
        Query<MyLines> query = user_MyLinesListQuery.forCurrentThread();
        query.setParameter(0, userId);
        // Returns every row for that user as MyLines objects, or an empty list when none match.
        return query.list();
    }

}
