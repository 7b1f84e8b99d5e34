/*
 * Maps HighLightModel to the HIGH_LIGHT_MODEL SQLite table through greenDAO's AbstractDao. The
 * static createTable and dropTable manage the schema. The base class calls bindValues to write an
 * entity and readKey or readEntity to rebuild one from a cursor, all in the four-column order that
 * Properties declares. _queryMessage_CustomStyle serves Message.getCustomStyle by fetching the
 * rows whose MESSAGE_ID matches one message, through a query that is built once and then cached in
 * a field.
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
 * DAO for table HIGH_LIGHT_MODEL.
*/
public class HighLightModelDao extends AbstractDao<HighLightModel, Long> {

    public static final String TABLENAME = "HIGH_LIGHT_MODEL";

    /**
     * Properties of entity HighLightModel.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * The first argument is the column ordinal, which must agree with createTable, with
         * bindValues (ordinal plus one) and with readEntity (offset plus ordinal); reordering one
         * of these breaks the others.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Offset = new Property(1, Integer.class, "offset", false, "OFFSET");
        public final static Property Size = new Property(2, Integer.class, "size", false, "SIZE");
        public final static Property MessageId = new Property(3, String.class, "messageId", false, "MESSAGE_ID");
    };

    /**
     * Built by the first call to _queryMessage_CustomStyle while holding this DAO's monitor, then
     * reused by every later call.
     */
    private Query<HighLightModel> message_CustomStyleQuery;

    public HighLightModelDao(DaoConfig config) {
        super(config);
    }
    
    public HighLightModelDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // With ifNotExists true, both the table statement and the index statement get IF NOT
        // EXISTS, so a repeated call on an existing schema does not fail.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "'HIGH_LIGHT_MODEL' (" + //
                "'_id' INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "'OFFSET' INTEGER," + // 1: offset
                "'SIZE' INTEGER," + // 2: size
                "'MESSAGE_ID' TEXT);"); // 3: messageId
        // Add Indexes
        db.execSQL("CREATE INDEX " + constraint + "IDX_HIGH_LIGHT_MODEL_MESSAGE_ID ON HIGH_LIGHT_MODEL" +
                " (MESSAGE_ID);");
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'HIGH_LIGHT_MODEL'";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, HighLightModel entity) {
        // The statement is reused across entities, so old bindings are cleared first. Any field
        // left null below stays unbound and is stored as NULL, and a null id lets AUTOINCREMENT
        // assign a new key.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        Integer offset = entity.getOffset();
        if (offset != null) {
            stmt.bindLong(2, offset);
        }
 
        Integer size = entity.getSize();
        if (size != null) {
            stmt.bindLong(3, size);
        }
 
        String messageId = entity.getMessageId();
        if (messageId != null) {
            stmt.bindString(4, messageId);
        }
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is the index of this entity's first column in the cursor, so the key is read at
        // offset + 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public HighLightModel readEntity(Cursor cursor, int offset) {
        HighLightModel entity = new HighLightModel( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getInt(offset + 1), // offset
            cursor.isNull(offset + 2) ? null : cursor.getInt(offset + 2), // size
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3) // messageId
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, HighLightModel entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setOffset(cursor.isNull(offset + 1) ? null : cursor.getInt(offset + 1));
        entity.setSize(cursor.isNull(offset + 2) ? null : cursor.getInt(offset + 2));
        entity.setMessageId(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
     }
    
    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(HighLightModel entity, long rowId) {
        // Copies the generated row id into the entity; for example, an entity inserted with a null
        // id and given row 7 returns 7 from getId() afterwards.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(HighLightModel entity) {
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
    
    /** Internal query to resolve the "customStyle" to-many relationship of Message. */
    public List<HighLightModel> _queryMessage_CustomStyle(String messageId) {
        // The shared query is created only once, under the lock; the placeholder eq(null) just
        // reserves parameter 0, which each call fills in.
        synchronized (this) {
            if (message_CustomStyleQuery == null) {
                QueryBuilder<HighLightModel> queryBuilder = queryBuilder();
                queryBuilder.where(Properties.MessageId.eq(null));
                message_CustomStyleQuery = queryBuilder.build();
            }
        }
        // forCurrentThread gives each thread its own copy of the cached query, so the parameter
        // set here does not clash with another thread running the same lookup.
        Query<HighLightModel> query = message_CustomStyleQuery.forCurrentThread();
        query.setParameter(0, messageId);
        return query.list();
    }

}
