/*
 * Maps MqImage to the MQ_IMAGE SQLite table through greenDAO. Properties fixes each field's column
 * index and name, bindValues writes an entity into a statement in that order, and both readEntity
 * methods read it back from a cursor at the same indexes. The string uuid is the primary key, so
 * the row id that an insert returns is not used. Two queries, built on first use, list the images
 * whose diary_uuid or oldDynamicId equals a given id. Each is created once under the DAO's lock
 * and then copied for each thread.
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
 * DAO for table MQ_IMAGE.
*/
public class MqImageDao extends AbstractDao<MqImage, String> {

    public static final String TABLENAME = "MQ_IMAGE";

    /**
     * Properties of entity MqImage.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * The ordinal is the column offset that readEntity and readKey use, and the bind index in
         * bindValues is one more, so reordering the properties means changing all three places.
         */
        public final static Property Uuid = new Property(0, String.class, "uuid", true, "UUID");
        public final static Property Url = new Property(1, String.class, "url", false, "URL");
        public final static Property ByteBitmap = new Property(2, byte[].class, "byteBitmap", false, "BYTE_BITMAP");
        public final static Property Diary_uuid = new Property(3, String.class, "diary_uuid", false, "DIARY_UUID");
        public final static Property OldDynamicId = new Property(4, String.class, "oldDynamicId", false, "OLD_DYNAMIC_ID");
    };

    /**
     * Built on first use by the matching _query method and kept after that; the null check and the
     * assignment happen only inside synchronized(this).
     */
    private Query<MqImage> diarydb_PhotosQuery;
    private Query<MqImage> oldDynamic_PhotosQuery;

    public MqImageDao(DaoConfig config) {
        super(config);
    }
    
    public MqImageDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // With ifNotExists true the statement reads CREATE TABLE IF NOT EXISTS 'MQ_IMAGE', so
        // calling it on a schema that already has the table does nothing instead of failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "'MQ_IMAGE' (" + //
                "'UUID' TEXT PRIMARY KEY NOT NULL ," + // 0: uuid
                "'URL' TEXT NOT NULL ," + // 1: url
                "'BYTE_BITMAP' BLOB," + // 2: byteBitmap
                "'DIARY_UUID' TEXT," + // 3: diary_uuid
                "'OLD_DYNAMIC_ID' TEXT);"); // 4: oldDynamicId
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'MQ_IMAGE'";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, MqImage entity) {
        // The statement is reused across entities, so without this a null optional field would
        // keep the value bound for the previous entity; once cleared, a slot left unbound is
        // written as NULL.
        stmt.clearBindings();
 
        // uuid and url are bound with no null check, so both must be set:
        // SQLiteStatement.bindString rejects null, and both columns are NOT NULL.
        stmt.bindString(1, entity.getUuid());
        stmt.bindString(2, entity.getUrl());
 
        byte[] byteBitmap = entity.getByteBitmap();
        if (byteBitmap != null) {
            stmt.bindBlob(3, byteBitmap);
        }
 
        String diary_uuid = entity.getDiary_uuid();
        if (diary_uuid != null) {
            stmt.bindString(4, diary_uuid);
        }
 
        String oldDynamicId = entity.getOldDynamicId();
        if (oldDynamicId != null) {
            stmt.bindString(5, oldDynamicId);
        }
    }

    /** @inheritdoc */
    @Override
    public String readKey(Cursor cursor, int offset) {
        // The offset lets this entity's columns start at any position in the cursor row, and the
        // key is always the first of them.
        return cursor.getString(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public MqImage readEntity(Cursor cursor, int offset) {
        // Optional columns are checked with isNull so that a NULL comes back as Java null; uuid
        // and url are read directly because the schema forbids NULL in them.
        MqImage entity = new MqImage( //
            cursor.getString(offset + 0), // uuid
            cursor.getString(offset + 1), // url
            cursor.isNull(offset + 2) ? null : cursor.getBlob(offset + 2), // byteBitmap
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // diary_uuid
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4) // oldDynamicId
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, MqImage entity, int offset) {
        // Overwrites only the five stored fields of an existing object, leaving retryCount and the
        // upload flags as they were.
        entity.setUuid(cursor.getString(offset + 0));
        entity.setUrl(cursor.getString(offset + 1));
        entity.setByteBitmap(cursor.isNull(offset + 2) ? null : cursor.getBlob(offset + 2));
        entity.setDiary_uuid(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setOldDynamicId(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
     }
    
    /** @inheritdoc */
    @Override
    protected String updateKeyAfterInsert(MqImage entity, long rowId) {
        // The key is the uuid the entity already holds, not the SQLite row id, so rowId is unused.
        return entity.getUuid();
    }
    
    /** @inheritdoc */
    @Override
    public String getKey(MqImage entity) {
        // A null entity gives a null key instead of throwing.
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
    
    /** Internal query to resolve the "photos" to-many relationship of Diarydb. */
    public List<MqImage> _queryDiarydb_Photos(String diary_uuid) {
        // Building under the DAO lock stops two threads from each creating the query; eq(null)
        // only reserves parameter slot 0, which every call fills in below.
        synchronized (this) {
            if (diarydb_PhotosQuery == null) {
                QueryBuilder<MqImage> queryBuilder = queryBuilder();
                queryBuilder.where(Properties.Diary_uuid.eq(null));
                diarydb_PhotosQuery = queryBuilder.build();
            }
        }
        // forCurrentThread hands back a copy owned by the calling thread, so setting its parameter
        // does not affect callers on other threads. Example: passing d1 lists every row whose
        // DIARY_UUID is d1, while passing null matches no rows, since SQL equality with NULL is
        // never true.
        Query<MqImage> query = diarydb_PhotosQuery.forCurrentThread();
        query.setParameter(0, diary_uuid);
        return query.list();
    }

    /** Internal query to resolve the "photos" to-many relationship of OldDynamic. */
    public List<MqImage> _queryOldDynamic_Photos(String oldDynamicId) {
        // Built and guarded the same way as the diary query, but matching on the OLD_DYNAMIC_ID
        // column.
        synchronized (this) {
            if (oldDynamic_PhotosQuery == null) {
                QueryBuilder<MqImage> queryBuilder = queryBuilder();
                queryBuilder.where(Properties.OldDynamicId.eq(null));
                oldDynamic_PhotosQuery = queryBuilder.build();
            }
        }
        Query<MqImage> query = oldDynamic_PhotosQuery.forCurrentThread();
        query.setParameter(0, oldDynamicId);
        return query.list();
    }

}
