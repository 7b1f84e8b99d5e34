/*
 * Maps DeleteReocrd objects to the DELETE_REOCRD SQLite table for greenDAO's AbstractDao. The
 * static createTable and dropTable methods manage the schema, bindValues fills insert and update
 * statements from an entity, and readKey and the two readEntity methods turn cursor rows back into
 * objects. Column positions are fixed: the property ordinals 0 to 3, the cursor offsets and the
 * one-based bind indices all refer to the same ID, DATE_KEY, FOOD_TYPE, RECORD_TYPE order, so a
 * column change has to be made in every method together.
 */
package com.garbera.mq.data.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

public class DeleteReocrdDao extends AbstractDao<DeleteReocrd, Long>
{
    public static final String TABLENAME = "DELETE_REOCRD";

    /**
     * Each Property's ordinal is its column position, and its last argument is the column name
     * used in the DDL below; only Id is flagged as the primary key.
     */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "ID");
        public final static Property DateKey = new Property(1, String.class, "dateKey", false, "DATE_KEY");
        public final static Property FoodType = new Property(2, Integer.class, "foodType", false, "FOOD_TYPE");
        public final static Property RecordType = new Property(3, String.class, "recordType", false, "RECORD_TYPE");
    };

    public DeleteReocrdDao(DaoConfig config)
    {
        super(config);
    }

    public DeleteReocrdDao(DaoConfig config, DaoSession daoSession)
    {
        super(config, daoSession);
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists)
    {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // Because ID is an INTEGER PRIMARY KEY, inserting a row whose id is null lets SQLite
        // choose the key, which updateKeyAfterInsert then copies back into the entity.
        db.execSQL("CREATE TABLE " + constraint + "'DELETE_REOCRD' (" +
                "'ID' INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "'DATE_KEY' TEXT," + // 1: dateKey
                "'FOOD_TYPE' INTEGER," + // 2: foodType
                "'RECORD_TYPE' TEXT);"); // 3: recordType
    }

    /**
     * Drops the underlying database table.
     */
    public static void dropTable(SQLiteDatabase db, boolean ifExists)
    {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'DELETE_REOCRD'";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, DeleteReocrd entity)
    {
        // Clearing first matters when a statement is reused: null fields are skipped below, so
        // without the clear they would keep the previous entity's value instead of binding NULL.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null)
        {
            stmt.bindLong(1, id);
        }

        String dateKey = entity.getDateKey();
        if (dateKey != null)
        {
            stmt.bindString(2, dateKey);
        }

        Integer foodType = entity.getFoodType();
        if (foodType != null)
        {
            stmt.bindLong(3, foodType);
        }

        String recordType = entity.getRecordType();
        if (recordType != null)
        {
            stmt.bindString(4, recordType);
        }
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset)
    {
        // offset is the cursor column where this entity's columns begin, so ID is read at offset +
        // 0; with offset 4 the key comes from column 4.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    /** @inheritdoc */
    @Override
    public DeleteReocrd readEntity(Cursor cursor, int offset)
    {
        DeleteReocrd entity = new DeleteReocrd(
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0),
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1),
                cursor.isNull(offset + 2) ? null : cursor.getInt(offset + 2),
                cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        return entity;
    }

    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, DeleteReocrd entity, int offset)
    {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setDateKey(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setFoodType(cursor.isNull(offset + 2) ? null : cursor.getInt(offset + 2));
        entity.setRecordType(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
    }

    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(DeleteReocrd entity, long rowId)
    {
        // Stores the SQLite row id in the entity, so its id is no longer null after an insert.
        entity.setId(rowId);
        return rowId;
    }

    /** @inheritdoc */
    @Override
    public Long getKey(DeleteReocrd entity)
    {
        if (entity != null)
        {
            return entity.getId();
        }
        else
        {
            return null;
        }
    }

    /** @inheritdoc */
    @Override
    protected boolean isEntityUpdateable()
    {
        return true;
    }
}
