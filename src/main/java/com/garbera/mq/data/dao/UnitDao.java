/*
 * Maps Unit objects to rows of the UNIT table and back through greenDAO's AbstractDao, keyed by a
 * Long that is also the SQLite row id. Writes go through bindValues, which puts the six fields
 * into statement parameters 1 to 6. Reads go through readKey and the two readEntity methods, which
 * take cursor columns offset to offset+5 in the same order. The Properties ordinals, the CREATE
 * TABLE column order, the bind indices and the cursor offsets must all agree, so a new column has
 * to be added at the same position in each of them.
 */
package com.garbera.mq.data.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/** 
 * DAO for table UNIT.
*/
public class UnitDao extends AbstractDao<Unit, Long> {

    public static final String TABLENAME = "UNIT";

    /**
     * Properties of entity Unit.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * Each ordinal is the column's position, and bind indices are one higher: Name at ordinal
         * 1 is bound to parameter 2 and read from offset+1.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Name = new Property(1, String.class, "name", false, "NAME");
        public final static Property Calory = new Property(2, Float.class, "calory", false, "CALORY");
        public final static Property Weight = new Property(3, Float.class, "weight", false, "WEIGHT");
        public final static Property EatingWeight = new Property(4, Float.class, "eatingWeight", false, "EATING_WEIGHT");
        public final static Property Food_id = new Property(5, String.class, "food_id", false, "FOOD_ID");
    };

    public UnitDao(DaoConfig config) {
        super(config);
    }
    
    public UnitDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // With ifNotExists true the statement does nothing on a database that already has UNIT;
        // with false it fails there.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Because _id is INTEGER PRIMARY KEY, SQLite makes it the row id, and AUTOINCREMENT keeps
        // the ids of deleted rows from being handed out again.
        db.execSQL("CREATE TABLE " + constraint + "'UNIT' (" + //
                "'_id' INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "'NAME' TEXT," + // 1: name
                "'CALORY' REAL," + // 2: calory
                "'WEIGHT' REAL," + // 3: weight
                "'EATING_WEIGHT' REAL," + // 4: eatingWeight
                "'FOOD_ID' TEXT);"); // 5: food_id
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'UNIT'";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, Unit entity) {
        // Clearing first means every null field below goes in as SQL NULL instead of keeping the
        // previous entity's value in a reused statement.
        stmt.clearBindings();
 
        // A null id stays unbound, so SQLite assigns a new row id on insert.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(2, name);
        }
 
        Float calory = entity.getCalory();
        if (calory != null) {
            stmt.bindDouble(3, calory);
        }
 
        Float weight = entity.getWeight();
        if (weight != null) {
            stmt.bindDouble(4, weight);
        }
 
        Float eatingWeight = entity.getEatingWeight();
        if (eatingWeight != null) {
            stmt.bindDouble(5, eatingWeight);
        }
 
        String food_id = entity.getFood_id();
        if (food_id != null) {
            stmt.bindString(6, food_id);
        }
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is where this entity's columns start in the cursor; for example, with 3 other
        // columns first the key is read from column 3 and food_id from column 8.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public Unit readEntity(Cursor cursor, int offset) {
        Unit entity = new Unit( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // name
            cursor.isNull(offset + 2) ? null : cursor.getFloat(offset + 2), // calory
            cursor.isNull(offset + 3) ? null : cursor.getFloat(offset + 3), // weight
            cursor.isNull(offset + 4) ? null : cursor.getFloat(offset + 4), // eatingWeight
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5) // food_id
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, Unit entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setCalory(cursor.isNull(offset + 2) ? null : cursor.getFloat(offset + 2));
        entity.setWeight(cursor.isNull(offset + 3) ? null : cursor.getFloat(offset + 3));
        entity.setEatingWeight(cursor.isNull(offset + 4) ? null : cursor.getFloat(offset + 4));
        entity.setFood_id(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
     }
    
    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(Unit entity, long rowId) {
        // Since _id aliases the row id, rowId is the key: a Unit inserted with a null id that
        // lands in row 42 then returns 42 from getId.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(Unit entity) {
        // A null entity yields a null key instead of throwing.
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
    
}
