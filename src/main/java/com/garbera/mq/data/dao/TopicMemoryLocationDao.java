/*
 * Maps TopicMemoryLocation entities to rows of the TOPIC_MEMORY_LOCATION table through greenDAO's
 * AbstractDao, keyed by the string _id. The static createTable and dropTable build and remove the
 * schema. bindValues writes an entity into a prepared statement at 1-based indexes, and readKey
 * and both readEntity methods read it back from a cursor at 0-based offsets. The Properties
 * ordinals, the SQL column list and both read and write directions must keep the order _id,
 * firstPosition, size, type in step.
 */
package com.garbera.mq.data.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/** 
 * DAO for table TOPIC_MEMORY_LOCATION.
*/
public class TopicMemoryLocationDao extends AbstractDao<TopicMemoryLocation, String> {

    public static final String TABLENAME = "TOPIC_MEMORY_LOCATION";

    /**
     * Properties of entity TopicMemoryLocation.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinal 0 and the true flag mark _id as the primary key; the ordinal matches the offset
         * readKey reads.
         */
        public final static Property _id = new Property(0, String.class, "_id", true, "_ID");
        public final static Property FirstPosition = new Property(1, int.class, "firstPosition", false, "FIRST_POSITION");
        public final static Property Size = new Property(2, int.class, "size", false, "SIZE");
        /**
         * Integer rather than int because the TYPE column is nullable, unlike FIRST_POSITION and
         * SIZE.
         */
        public final static Property Type = new Property(3, Integer.class, "type", false, "TYPE");
    };

    public TopicMemoryLocationDao(DaoConfig config) {
        super(config);
    }
    
    public TopicMemoryLocationDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // With ifNotExists true the statement becomes CREATE TABLE IF NOT EXISTS, so running it
        // against an existing schema does nothing instead of failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "'TOPIC_MEMORY_LOCATION' (" + //
                "'_ID' TEXT PRIMARY KEY NOT NULL ," + // 0: _id
                "'FIRST_POSITION' INTEGER NOT NULL ," + // 1: firstPosition
                "'SIZE' INTEGER NOT NULL ," + // 2: size
                "'TYPE' INTEGER);"); // 3: type
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'TOPIC_MEMORY_LOCATION'";
        db.execSQL(sql);
    }

    @Override
    protected void bindValues(SQLiteStatement stmt, TopicMemoryLocation entity) {
        // Null fields are skipped rather than bound, so without clearing, a reused statement would
        // keep the previous entity's _id or type; cleared parameters bind as SQL NULL.
        stmt.clearBindings();
 
        String _id = entity.get_id();
        if (_id != null) {
            stmt.bindString(1, _id);
        }
        // Statement indexes are 1-based, so index 2 here is cursor offset 1 in readEntity.
        stmt.bindLong(2, entity.getFirstPosition());
        stmt.bindLong(3, entity.getSize());
 
        Integer type = entity.getType();
        if (type != null) {
            stmt.bindLong(4, type);
        }
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        // offset is where this entity's columns start in the cursor row: 0 for a plain query,
        // larger when other columns come first.
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }    

    @Override
    public TopicMemoryLocation readEntity(Cursor cursor, int offset) {
        TopicMemoryLocation entity = new TopicMemoryLocation( //
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // _id
            cursor.getInt(offset + 1), // firstPosition
            cursor.getInt(offset + 2), // size
            cursor.isNull(offset + 3) ? null : cursor.getInt(offset + 3) // type
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, TopicMemoryLocation entity, int offset) {
        // Refills an existing instance in place from the same columns the constructor-based
        // readEntity reads.
        entity.set_id(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setFirstPosition(cursor.getInt(offset + 1));
        entity.setSize(cursor.getInt(offset + 2));
        entity.setType(cursor.isNull(offset + 3) ? null : cursor.getInt(offset + 3));
     }
    
    @Override
    protected String updateKeyAfterInsert(TopicMemoryLocation entity, long rowId) {
        // The key is the entity's own string _id, so the SQLite rowId is not used.
        return entity.get_id();
    }
    
    @Override
    public String getKey(TopicMemoryLocation entity) {
        if(entity != null) {
            return entity.get_id();
        } else {
            return null;
        }
    }

    @Override    
    protected boolean isEntityUpdateable() {
        return true;
    }
    
}
