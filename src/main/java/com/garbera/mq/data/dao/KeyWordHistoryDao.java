/*
 * Maps KeyWordHistory to the KEY_WORD_HISTORY table through greenDAO's AbstractDao. createTable
 * and dropTable manage the schema, which includes an index on USER_ID. The base class calls
 * bindValues to write entities and readKey or readEntity to rebuild them, all in the four-column
 * order of Properties. _queryUser_KeyWordHistoryList returns the rows for one userId through a
 * query that is built on first use and then cached.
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
 * DAO for table KEY_WORD_HISTORY.
*/
public class KeyWordHistoryDao extends AbstractDao<KeyWordHistory, Long> {

    public static final String TABLENAME = "KEY_WORD_HISTORY";

    /**
     * Properties of entity KeyWordHistory.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * Each ordinal is the column position that bindValues (ordinal plus one) and readEntity
         * (offset plus ordinal) rely on; changing one without the others misreads columns.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Name = new Property(1, String.class, "name", false, "NAME");
        public final static Property Type = new Property(2, Integer.class, "type", false, "TYPE");
        public final static Property UserId = new Property(3, String.class, "userId", false, "USER_ID");
    };

    /**
     * Created on the first call to _queryUser_KeyWordHistoryList while holding this DAO's lock,
     * then reused.
     */
    private Query<KeyWordHistory> user_KeyWordHistoryListQuery;

    public KeyWordHistoryDao(DaoConfig config) {
        super(config);
    }
    
    public KeyWordHistoryDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // IF NOT EXISTS goes into both CREATE TABLE and CREATE INDEX, so a repeated call on an
        // existing schema does not fail.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "'KEY_WORD_HISTORY' (" + //
                "'_id' INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "'NAME' TEXT," + // 1: name
                "'TYPE' INTEGER," + // 2: type
                "'USER_ID' TEXT);"); // 3: userId
        // Add Indexes
        db.execSQL("CREATE INDEX " + constraint + "IDX_KEY_WORD_HISTORY_USER_ID ON KEY_WORD_HISTORY" +
                " (USER_ID);");
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'KEY_WORD_HISTORY'";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, KeyWordHistory entity) {
        // Clears bindings left from the previous entity. Null fields are skipped and so stored as
        // NULL, and a null id lets AUTOINCREMENT assign one. type is an Integer but is bound with
        // bindLong, which widens it.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(2, name);
        }
 
        Integer type = entity.getType();
        if (type != null) {
            stmt.bindLong(3, type);
        }
 
        String userId = entity.getUserId();
        if (userId != null) {
            stmt.bindString(4, userId);
        }
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The id lives in the entity's first column, at offset + 0 within a cursor that may hold
        // further columns.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public KeyWordHistory readEntity(Cursor cursor, int offset) {
        KeyWordHistory entity = new KeyWordHistory( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // name
            cursor.isNull(offset + 2) ? null : cursor.getInt(offset + 2), // type
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3) // userId
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, KeyWordHistory entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setType(cursor.isNull(offset + 2) ? null : cursor.getInt(offset + 2));
        entity.setUserId(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
     }
    
    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(KeyWordHistory entity, long rowId) {
        // Stores the generated row id on the entity; for example, an entity inserted with a null
        // id that lands in row 12 returns 12 from getId() afterwards.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(KeyWordHistory entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    protected boolean isEntityUpdateable() {
        return true;
    }
    
    /** Internal query to resolve the "keyWordHistoryList" to-many relationship of User. */
    public List<KeyWordHistory> _queryUser_KeyWordHistoryList(String userId) {
        // The query is built at most once, inside the lock; eq(null) only reserves parameter 0.
        synchronized (this) {
            if (user_KeyWordHistoryListQuery == null) {
                QueryBuilder<KeyWordHistory> queryBuilder = queryBuilder();
                queryBuilder.where(Properties.UserId.eq(null));
                user_KeyWordHistoryListQuery = queryBuilder.build();
            }
        }
        // Each thread gets its own copy of the cached query, so the parameter set here stays local
        // to this call.
        Query<KeyWordHistory> query = user_KeyWordHistoryListQuery.forCurrentThread();
        query.setParameter(0, userId);
        return query.list();
    }

}
