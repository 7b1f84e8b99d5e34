/*
 * Maps Pedometer objects to and from the five-column PEDOMETER SQLite table through greenDAO's
 * AbstractDao, which calls the overridden hooks. bindValues fills insert and update statements.
 * readKey and the two readEntity methods turn cursor rows back into objects, and
 * updateKeyAfterInsert writes the generated row id into the entity. _queryUser_PedometerList
 * fetches rows for one USER_ID. It builds a single query lazily, caches it and rebinds its
 * parameter on each call.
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

/** DAO for table PEDOMETER. */
public class PedometerDao extends AbstractDao<Pedometer, Long> {

    public static final String TABLENAME = "PEDOMETER";

    /**
     * Properties of entity Pedometer.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The true flag marks _id as the primary-key property; its ordinal 0 matches the offset +
         * 0 read in readKey and readEntity.
         */
        public final static Property _id = new Property(0, Long.class, "_id", true, "_ID");
        public final static Property Step_num_syn = new Property(1, Integer.class, "step_num_syn", false, "STEP_NUM_SYN");
        public final static Property Step_num_unsyn = new Property(
        		2,
        		Integer.class,
        		"step_num_unsyn",
        		false,
        		"STEP_NUM_UNSYN");
        public final static Property Date = new Property(3, String.class, "date", false, "DATE");
        public final static Property UserId = new Property(4, String.class, "userId", false, "USER_ID");
    };

    /**
     * Cached query behind _queryUser_PedometerList. It is null until the first call, then built
     * once and reused for every user id.
     */
    private Query<Pedometer> user_PedometerListQuery;

    public PedometerDao(DaoConfig config) {
        super(config);
    }
    
    public PedometerDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // The same prefix guards both the table and the USER_ID index, so calling with true on a
        // database that already has them raises no error from either statement.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Column order is the contract for this DAO. bindValues uses positions 1 to 5 and
        // readEntity uses offsets 0 to 4 in this same order, and the Properties
        // ordinals match it. Reordering or inserting a column means changing all three together.
        db.execSQL("CREATE TABLE " + constraint + "'PEDOMETER' (" + //
                "'_ID' INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: _id
                "'STEP_NUM_SYN' INTEGER," + // 1: step_num_syn
                "'STEP_NUM_UNSYN' INTEGER," + // 2: step_num_unsyn
                "'DATE' TEXT," + // 3: date
                "'USER_ID' TEXT);"); // 4: userId
        // Add Indexes
        db.execSQL("CREATE INDEX " + constraint + "IDX_PEDOMETER_USER_ID ON PEDOMETER" +
                " (USER_ID);");
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'PEDOMETER'";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, Pedometer entity) {
        // Clearing first turns every null field skipped below into SQL NULL. Otherwise a statement
        // bound earlier would keep the previous entity's value at that position.
        stmt.clearBindings();
 
        Long _id = entity.get_id();
        if (_id != null) {
            // When _id is null, position 1 stays unbound, so on insert SQLite assigns the next
            // AUTOINCREMENT row id, which updateKeyAfterInsert then copies back.
            stmt.bindLong(1, _id);
        }
 
        Integer step_num_syn = entity.getStep_num_syn();
        if (step_num_syn != null) {
            stmt.bindLong(2, step_num_syn);
        }
 
        Integer step_num_unsyn = entity.getStep_num_unsyn();
        if (step_num_unsyn != null) {
            stmt.bindLong(3, step_num_unsyn);
        }
 
        String date = entity.getDate();
        if (date != null) {
            stmt.bindString(4, date);
        }
 
        String userId = entity.getUserId();
        if (userId != null) {
            stmt.bindString(5, userId);
        }
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key is the first column of this entity's slice of the cursor. With offset 3, for
        // example, it is read from cursor column 3.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public Pedometer readEntity(Cursor cursor, int offset) {
        // Each column is tested with isNull first, so SQL NULL becomes a Java null rather than the
        // 0 that getLong or getInt would return.
        Pedometer entity = new Pedometer( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // _id
            cursor.isNull(offset + 1) ? null : cursor.getInt(offset + 1), // step_num_syn
            cursor.isNull(offset + 2) ? null : cursor.getInt(offset + 2), // step_num_unsyn
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // date
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4) // userId
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, Pedometer entity, int offset) {
        // Refreshes an existing instance in place with the same offsets as the constructor form
        // above, so both must change together.
        entity.set_id(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setStep_num_syn(cursor.isNull(offset + 1) ? null : cursor.getInt(offset + 1));
        entity.setStep_num_unsyn(cursor.isNull(offset + 2) ? null : cursor.getInt(offset + 2));
        entity.setDate(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setUserId(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
     }
    
    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(Pedometer entity, long rowId) {
        // For an INTEGER PRIMARY KEY column, SQLite's row id is the _ID value itself, so the
        // entity now matches its stored row.
        entity.set_id(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(Pedometer entity) {
        // A null entity yields a null key instead of throwing.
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
    
    /** Internal query to resolve the "PedometerList" to-many relationship of User. */
    public List<Pedometer> _queryUser_PedometerList(String userId) {
        // Only the one-time build is locked, so two threads cannot both create the cached query.
        // The eq(null) placeholder fixes the SQL as WHERE USER_ID = ?, and the real value is set
        // per call.
        synchronized (this) {
            if (user_PedometerListQuery == null) {
                QueryBuilder<Pedometer> queryBuilder = queryBuilder();
                queryBuilder.where(Properties.UserId.eq(null));
                user_PedometerListQuery = queryBuilder.build();
            }
        }
        // forCurrentThread gives the calling thread its own copy, so setting parameter 0 does not
        // disturb other threads sharing the cached query. Passing "u1", for example, lists every
        // row whose USER_ID is "u1".
        Query<Pedometer> query = user_PedometerListQuery.forCurrentThread();
        query.setParameter(0, userId);
        return query.list();
    }

}
