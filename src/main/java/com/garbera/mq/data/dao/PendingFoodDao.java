/*
 * Persists PendingFood objects in the 18-column PENDING_FOOD table through greenDAO's AbstractDao
 * hooks, with CODE as the auto-incremented primary key. bindValues copies fields into statement
 * positions 1 to 18, and the readEntity pair builds or refreshes an entity from cursor offsets 0
 * to 17. readKey, getKey and updateKeyAfterInsert all work on CODE. The Properties ordinals, the
 * CREATE TABLE order, the bind positions, the cursor offsets and PendingFood's long constructor
 * share one column order. Two cached queries fetch rows by USER_ID or by DIARY_UUID.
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

/** DAO for table PENDING_FOOD. */
public class PendingFoodDao extends AbstractDao<PendingFood, Long> {

	public static final String TABLENAME = "PENDING_FOOD";

	/**
	 * Properties of entity PendingFood.<br/>
	 * Can be used for QueryBuilder and for referencing column names.
	 */
	public static class Properties {
		public final static Property Count = new Property(0, Integer.class, "count", false, "COUNT");
		/**
		 * The key sits at ordinal 1, not 0, because COUNT comes first; key reads therefore use
		 * offset + 1.
		 */
		public final static Property Code = new Property(1, Long.class, "code", true, "CODE");
		/**
		 * A plain nullable TEXT column with no key role; row identity is Code.
		 */
		public final static Property _id = new Property(2, String.class, "_id", false, "_ID");
		public final static Property Resource = new Property(3, Integer.class, "resource", false, "RESOURCE");
		public final static Property Name = new Property(4, String.class, "name", false, "NAME");
		public final static Property Calory = new Property(5, Float.class, "calory", false, "CALORY");
		public final static Property TakeInCalory = new Property(
				6,
				Integer.class,
				"takeInCalory",
				false,
				"TAKE_IN_CALORY");
		public final static Property Gram = new Property(7, Integer.class, "gram", false, "GRAM");
		public final static Property UserName = new Property(8, String.class, "userName", false, "USER_NAME");
		public final static Property FoodNum = new Property(9, Float.class, "foodNum", false, "FOOD_NUM");
		public final static Property FoodUnit = new Property(10, String.class, "foodUnit", false, "FOOD_UNIT");
		public final static Property UserId = new Property(11, String.class, "userId", false, "USER_ID");
		public final static Property Diary_uuid = new Property(12, String.class, "diary_uuid", false, "DIARY_UUID");
		public final static Property FoodType = new Property(13, Integer.class, "foodType", false, "FOOD_TYPE");
		public final static Property Date = new Property(14, String.class, "date", false, "DATE");
		public final static Property AsynStatus = new Property(
				15,
				Integer.class,
				"asynStatus",
				false,
				"ASYN_STATUS");
		public final static Property Uuid = new Property(16, String.class, "uuid", false, "UUID");
		public final static Property FailCount = new Property(17, Integer.class, "failCount", false, "FAIL_COUNT");
	};

	/**
	 * Both queries start null, are built on first use while holding this DAO's lock, and are then
	 * reused for every argument.
	 */
	private Query<PendingFood> user_PendingFoodListQuery;
	private Query<PendingFood> diarydb_FoodQuery;

	public PendingFoodDao(DaoConfig config) {
		super(config);
	}

	public PendingFoodDao(DaoConfig config, DaoSession daoSession) {
		super(config, daoSession);
	}

	/** Creates the underlying database table. */
	public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
		// The same prefix also guards the USER_ID index, so a repeated call with true leaves both
		// the table and the index in place without error.
		String constraint = ifNotExists ? "IF NOT EXISTS " : "";
		// As an INTEGER PRIMARY KEY, CODE is SQLite's row id, and AUTOINCREMENT keeps ids of
		// deleted rows from being reused. NAME and USER_ID are the only NOT NULL columns, which is
		// why bindValues and readEntity handle those two without null checks.
		db.execSQL("CREATE TABLE " + constraint + "'PENDING_FOOD' (" + //
				"'COUNT' INTEGER," + // 0: count
				"'CODE' INTEGER PRIMARY KEY AUTOINCREMENT ," + // 1: code
				"'_ID' TEXT," + // 2: _id
				"'RESOURCE' INTEGER," + // 3: resource
				"'NAME' TEXT NOT NULL ," + // 4: name
				"'CALORY' REAL," + // 5: calory
				"'TAKE_IN_CALORY' INTEGER," + // 6: takeInCalory
				"'GRAM' INTEGER," + // 7: gram
				"'USER_NAME' TEXT," + // 8: userName
				"'FOOD_NUM' REAL," + // 9: foodNum
				"'FOOD_UNIT' TEXT," + // 10: foodUnit
				"'USER_ID' TEXT NOT NULL ," + // 11: userId
				"'DIARY_UUID' TEXT," + // 12: diary_uuid
				"'FOOD_TYPE' INTEGER," + // 13: foodType
				"'DATE' TEXT," + // 14: date
				"'ASYN_STATUS' INTEGER," + // 15: asynStatus
				"'UUID' TEXT," + // 16: uuid
				"'FAIL_COUNT' INTEGER);"); // 17: failCount
		// Add Indexes
		db.execSQL("CREATE INDEX " + constraint + "IDX_PENDING_FOOD_USER_ID ON PENDING_FOOD" + " (USER_ID);");
	}

	/** Drops the underlying database table. */
	public static void dropTable(SQLiteDatabase db, boolean ifExists) {
		String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'PENDING_FOOD'";
		db.execSQL(sql);
	}

	/** @inheritdoc */
	@Override
	protected void bindValues(SQLiteStatement stmt, PendingFood entity) {
		// Clearing first turns every null field skipped below into SQL NULL instead of leaving a
		// value bound for an earlier entity.
		stmt.clearBindings();

		Integer count = entity.getCount();
		if (count != null) {
			stmt.bindLong(1, count);
		}

		// A null code leaves position 2 unbound, so an insert lets SQLite choose the next CODE; a
		// non-null code is written as given.
		Long code = entity.getCode();
		if (code != null) {
			stmt.bindLong(2, code);
		}

		String _id = entity.get_id();
		if (_id != null) {
			stmt.bindString(3, _id);
		}

		Integer resource = entity.getResource();
		if (resource != null) {
			stmt.bindLong(4, resource);
		}
		// No null check here. The column is NOT NULL, and Android's bindString rejects a null
		// value with IllegalArgumentException, so a name must be set before insert or update.
		stmt.bindString(5, entity.getName());

		Float calory = entity.getCalory();
		if (calory != null) {
			// bindDouble widens the Float into a REAL column, and readEntity narrows it back with
			// getFloat, so a value such as 12.5 round-trips unchanged.
			stmt.bindDouble(6, calory);
		}

		Integer takeInCalory = entity.getTakeInCalory();
		if (takeInCalory != null) {
			stmt.bindLong(7, takeInCalory);
		}

		Integer gram = entity.getGram();
		if (gram != null) {
			stmt.bindLong(8, gram);
		}

		String userName = entity.getUserName();
		if (userName != null) {
			stmt.bindString(9, userName);
		}

		Float foodNum = entity.getFoodNum();
		if (foodNum != null) {
			stmt.bindDouble(10, foodNum);
		}

		String foodUnit = entity.getFoodUnit();
		if (foodUnit != null) {
			stmt.bindString(11, foodUnit);
		}
		// Same rule as name: userId must be non-null, matching the NOT NULL USER_ID column.
		stmt.bindString(12, entity.getUserId());

		String diary_uuid = entity.getDiary_uuid();
		if (diary_uuid != null) {
			stmt.bindString(13, diary_uuid);
		}

		Integer foodType = entity.getFoodType();
		if (foodType != null) {
			stmt.bindLong(14, foodType);
		}

		String date = entity.getDate();
		if (date != null) {
			stmt.bindString(15, date);
		}

		Integer asynStatus = entity.getAsynStatus();
		if (asynStatus != null) {
			stmt.bindLong(16, asynStatus);
		}

		String uuid = entity.getUuid();
		if (uuid != null) {
			stmt.bindString(17, uuid);
		}

		Integer failCount = entity.getFailCount();
		if (failCount != null) {
			// Bind positions are the column index plus one; failCount, at column 17, binds at 18.
			stmt.bindLong(18, failCount);
		}
	}

	/** @inheritdoc */
	@Override
	public Long readKey(Cursor cursor, int offset) {
		// CODE is the second column, so with an offset of 5, for example, the key comes from
		// cursor column 6.
		return cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1);
	}

	/** @inheritdoc */
	@Override
	public PendingFood readEntity(Cursor cursor, int offset) {
		// Values reach the constructor by position in column order. name and userId skip the
		// isNull test because their columns are NOT NULL.
		PendingFood entity = new PendingFood( //
				cursor.isNull(offset + 0) ? null : cursor.getInt(offset + 0), // count
				cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1), // code
				cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // _id
				cursor.isNull(offset + 3) ? null : cursor.getInt(offset + 3), // resource
				cursor.getString(offset + 4), // name
				cursor.isNull(offset + 5) ? null : cursor.getFloat(offset + 5), // calory
				cursor.isNull(offset + 6) ? null : cursor.getInt(offset + 6), // takeInCalory
				cursor.isNull(offset + 7) ? null : cursor.getInt(offset + 7), // gram
				cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // userName
				cursor.isNull(offset + 9) ? null : cursor.getFloat(offset + 9), // foodNum
				cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // foodUnit
				cursor.getString(offset + 11), // userId

				cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // diary_uuid
				cursor.isNull(offset + 13) ? null : cursor.getInt(offset + 13), // foodType
				cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14), // date
				cursor.isNull(offset + 15) ? null : cursor.getInt(offset + 15), // asynStatus
				cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16), // uuid
				cursor.isNull(offset + 17) ? null : cursor.getInt(offset + 17) // failCount
		);
		return entity;
	}

	/** @inheritdoc */
	@Override
	public void readEntity(Cursor cursor, PendingFood entity, int offset) {
		// Uses the same offsets as the constructor form above; change the two together when
		// columns change.
		entity.setCount(cursor.isNull(offset + 0) ? null : cursor.getInt(offset + 0));
		entity.setCode(cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1));
		entity.set_id(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
		entity.setResource(cursor.isNull(offset + 3) ? null : cursor.getInt(offset + 3));
		entity.setName(cursor.getString(offset + 4));
		entity.setCalory(cursor.isNull(offset + 5) ? null : cursor.getFloat(offset + 5));
		entity.setTakeInCalory(cursor.isNull(offset + 6) ? null : cursor.getInt(offset + 6));
		entity.setGram(cursor.isNull(offset + 7) ? null : cursor.getInt(offset + 7));
		entity.setUserName(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
		entity.setFoodNum(cursor.isNull(offset + 9) ? null : cursor.getFloat(offset + 9));
		entity.setFoodUnit(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
		entity.setUserId(cursor.getString(offset + 11));
		entity.setDiary_uuid(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
		entity.setFoodType(cursor.isNull(offset + 13) ? null : cursor.getInt(offset + 13));
		entity.setDate(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
		entity.setAsynStatus(cursor.isNull(offset + 15) ? null : cursor.getInt(offset + 15));
		entity.setUuid(cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16));
		entity.setFailCount(cursor.isNull(offset + 17) ? null : cursor.getInt(offset + 17));
	}

	/** @inheritdoc */
	@Override
	protected Long updateKeyAfterInsert(PendingFood entity, long rowId) {
		// The new row id equals CODE because of the INTEGER PRIMARY KEY, so the entity's key now
		// matches its stored row for later key-based calls.
		entity.setCode(rowId);
		return rowId;
	}

	/** @inheritdoc */
	@Override
	public Long getKey(PendingFood entity) {
		// A null entity yields a null key instead of throwing.
		if (entity != null) {
			return entity.getCode();
		} else {
			return null;
		}
	}

	/** @inheritdoc */
	@Override
	protected boolean isEntityUpdateable() {
		return true;
	}

	/** Internal query to resolve the "pendingFoodList" to-many relationship of User. */
	public List<PendingFood> _queryUser_PendingFoodList(String userId) {
		// Only the one-time build is locked. The eq(null) placeholder fixes the SQL as WHERE
		// USER_ID = ?, and the real value is set per call below.
		synchronized (this) {
			if (user_PendingFoodListQuery == null) {
				QueryBuilder<PendingFood> queryBuilder = queryBuilder();
				queryBuilder.where(Properties.UserId.eq(null));
				user_PendingFoodListQuery = queryBuilder.build();
			}
		}
		// forCurrentThread returns the calling thread's own copy, so setting parameter 0 here does
		// not disturb other threads sharing the cached query.
		Query<PendingFood> query = user_PendingFoodListQuery.forCurrentThread();
		query.setParameter(0, userId);
		return query.list();
	}

	/** Internal query to resolve the "diarydb_Food" to-many relationship of Diary. */
	public List<PendingFood> _queryDiarydb_Food(String diary_uuid) {
		// Same lazy, lock-guarded build as the user query, filtering on DIARY_UUID instead;
		// createTable creates no index for that column.
		synchronized (this) {
			if (diarydb_FoodQuery == null) {
				QueryBuilder<PendingFood> queryBuilder = queryBuilder();
				queryBuilder.where(Properties.Diary_uuid.eq(null));
				diarydb_FoodQuery = queryBuilder.build();
			}
		}
		// Per-thread copy with parameter 0 bound to diary_uuid. Passing "d1", for example, lists
		// every row whose DIARY_UUID is "d1", with no ORDER BY.
		Query<PendingFood> query = diarydb_FoodQuery.forCurrentThread();
		query.setParameter(0, diary_uuid);
		return query.list();
	}

}
