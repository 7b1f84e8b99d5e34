/*
 * Maps MqNetdata to the two-column MQ_NETDATA table through greenDAO, with the action URL as the
 * primary key and the JSON text as a column that may be NULL. bindValues and both readEntity
 * methods use the column order fixed in Properties, and the key is taken from the entity rather
 * than from the SQLite row id.
 */
package com.garbera.mq.data.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/** 
 * DAO for table MQ_NETDATA.
*/
public class MqNetdataDao extends AbstractDao<MqNetdata, String> {

    public static final String TABLENAME = "MQ_NETDATA";

    /**
     * Properties of entity MqNetdata.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * Ordinal 0 is cursor offset 0 and bind index 1; ordinal 1 is offset 1 and bind index 2.
         */
        public final static Property Action_url = new Property(0, String.class, "action_url", true, "ACTION_URL");
        public final static Property Json_data = new Property(1, String.class, "json_data", false, "JSON_DATA");
    };


    public MqNetdataDao(DaoConfig config) {
        super(config);
    }
    
    public MqNetdataDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // With ifNotExists true, running this against a schema that already has the table does
        // nothing instead of failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "'MQ_NETDATA' (" + //
                "'ACTION_URL' TEXT PRIMARY KEY NOT NULL ," + // 0: action_url
                "'JSON_DATA' TEXT);"); // 1: json_data
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'MQ_NETDATA'";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, MqNetdata entity) {
        // The statement is reused, so clearing stops a null json_data from keeping the JSON text
        // bound for the previous entity.
        stmt.clearBindings();
 
        // action_url must be non-null: bindString rejects null, and the column is NOT NULL.
        stmt.bindString(1, entity.getAction_url());
 
        String json_data = entity.getJson_data();
        if (json_data != null) {
            stmt.bindString(2, json_data);
        }
    }

    /** @inheritdoc */
    @Override
    public String readKey(Cursor cursor, int offset) {
        return cursor.getString(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public MqNetdata readEntity(Cursor cursor, int offset) {
        // A NULL JSON_DATA comes back as a null string, not an empty one.
        MqNetdata entity = new MqNetdata( //
            cursor.getString(offset + 0), // action_url
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1) // json_data
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, MqNetdata entity, int offset) {
        // Overwrites both fields of the given object in place, using the same offsets as the
        // constructor form above.
        entity.setAction_url(cursor.getString(offset + 0));
        entity.setJson_data(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
     }
    
    /** @inheritdoc */
    @Override
    protected String updateKeyAfterInsert(MqNetdata entity, long rowId) {
        // The key is the URL already on the entity, so the row id is not used.
        return entity.getAction_url();
    }
    
    /** @inheritdoc */
    @Override
    public String getKey(MqNetdata entity) {
        // A null entity gives a null key instead of throwing.
        if(entity != null) {
            return entity.getAction_url();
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
