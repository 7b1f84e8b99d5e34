/*
 * Opens the app's main greenDAO database file "garbera-db" as one process-wide instance and
 * migrates its schema across app versions. initializeInstance must run before getInstance. The
 * constructor opens the database at once, which triggers onCreate or onUpgrade. onUpgrade hands
 * very old files to the parent upgrade; every other file runs a chain of blocks, each guarded by
 * "oldVersion below a constant", so a jump across several versions runs every later block in
 * order. getDaoMaster and getDaoSession lazily build a single master and session on the cached
 * connection, and all callers share them.
 */
package com.garbera.mq.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.garbera.mq.common.MqApplication;
import com.garbera.mq.data.dao.CustomFoodDao;
import com.garbera.mq.data.dao.CustomSportDao;
import com.garbera.mq.data.dao.DaoMaster;
import com.garbera.mq.data.dao.DaoSession;
import com.garbera.mq.data.dao.DeleteReocrdDao;
import com.garbera.mq.data.dao.FoodHistoryDao;
import com.garbera.mq.data.dao.HighLightModelDao;
import com.garbera.mq.data.dao.InsideUserDao;
import com.garbera.mq.data.dao.MessageDao;
import com.garbera.mq.data.dao.MqImageDao;
import com.garbera.mq.data.dao.MyGoalDao;
import com.garbera.mq.data.dao.MyLinesDao;
import com.garbera.mq.data.dao.MyWeightDao;
import com.garbera.mq.data.dao.OldDynamicDao;
import com.garbera.mq.data.dao.PendingFoodDao;
import com.garbera.mq.data.dao.PendingSportDao;
import com.garbera.mq.data.dao.ShowMissionDao;
import com.garbera.mq.data.dao.SportHistoryDao;
import com.garbera.mq.data.dao.TodayScoreDao;
import com.garbera.mq.data.dao.TopicDraftDao;
import com.garbera.mq.data.dao.UserDao;
import com.garbera.mq.util.ImportDB;
import com.garbera.mq.util.PrefManager;

import java.util.concurrent.atomic.AtomicInteger;

/**
 * Singleton open helper for the "garbera-db" file. It also caches one open database, one DaoMaster
 * and one DaoSession, so every caller shares the same connection and session.
 */
public class DBOpenHelper extends DaoMaster.DevOpenHelper {
	private static final Integer versionOne = 1;
	private static final Integer versionTwo = 2;
	private static final Integer versionThree = 3;
	private static final Integer versionFour = 4;
	/**
	 * 当前的版本号
	 * */
	public static final Integer VERSION_24000 = versionFour + 1;
	/**
	 * Each constant is one more than the one before it, so VERSION_24000 is 5, this is 6, and so
	 * on up to 15 for VERSION_33000. onUpgrade compares the stored oldVersion against these
	 * values.
	 */
	public static final Integer VERSION_25000 = VERSION_24000 + 1;
	public static final Integer VERSION_25100 = VERSION_25000 + 1;
	public static final Integer VERSION_26000 = VERSION_25100 + 1;
	public static final Integer VERSION_27000 = VERSION_26000 + 1;
	public static final Integer VERSION_29000 = VERSION_27000 + 1;
	public static final Integer VERSION_29500 = VERSION_29000 + 1;
	public static final Integer VERSION_30000 = VERSION_29500 + 1;
	public static final Integer VERSION_31000 = VERSION_30000 + 1;
	public static final Integer VERSION_32000 = VERSION_31000 + 1;
	public static final Integer VERSION_33000 = VERSION_32000 + 1;
	/**
	 * This step is two, so VERSION_34000 is 17 and no constant equals 16; a file stored at version
	 * 16 runs only the VERSION_34000 block.
	 */
	public static final Integer VERSION_34000 = VERSION_33000 + 2;
	/**
	 * Set once by initializeInstance and never replaced afterwards.
	 */
	private static DBOpenHelper instance;

	public DBOpenHelper(Context context, SQLiteDatabase.CursorFactory factory) {
		super(context, "garbera-db", factory);

		// Opening here runs onCreate or onUpgrade during construction and takes the first
		// reference in refCount. The field initializers for refCount and db have already run once
		// super() returns, so they are ready at this point.
		getDatabase();
	}

	/**
	 * Only the first call builds the helper; later calls ignore the context and factory they pass.
	 */
	public static synchronized void initializeInstance(Context context,
			SQLiteDatabase.CursorFactory factory) {
		if (instance == null) {
			instance = new DBOpenHelper(context, factory);
		}
	}

	/**
	 * Throws IllegalStateException until initializeInstance has run.
	 */
	public static synchronized DBOpenHelper getInstance() {

		if (instance == null) {
			throw new IllegalStateException(DBOpenHelper.class
					.getSimpleName()
					+ " is not initialized, call initializeInstance(..) method first.");
		}

		return instance;
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		super.onCreate(db);
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		// Files stored below version 5 are not migrated column by column. They take the parent's
		// upgrade, lose the cached login and draft preferences, and get the bundled database
		// copied in again.
		if (oldVersion < VERSION_24000) {
			/** 此方法为greendao auto generate 重写 **/
			super.onUpgrade(db, oldVersion, newVersion);
			/** 清空偏好设置重新保存 **/
			clearPreferences();
			/** 更新打包的数据库文件 **/
			ImportDB importDb = new ImportDB(MqApplication.getInstance()
					.getBaseContext());
			importDb.copyDatabase();

		} else {
			/** 删除旧表，重新建表 **/
			if (oldVersion < VERSION_25000) {
				PendingFoodDao.dropTable(db, true);
				PendingSportDao.dropTable(db, true);
				MyWeightDao.dropTable(db, true);
				MyGoalDao.dropTable(db, true);
				// Passing true creates only the tables that are missing, so the tables dropped
				// above come back with the current columns and every other table keeps its rows.
				DaoMaster.createAllTables(db, true);
			}
			if (oldVersion < VERSION_25100) {
				/** 更新打包的数据库文件 **/
				ImportDB importDb = new ImportDB(MqApplication.getInstance()
						.getBaseContext());
				importDb.copyDatabase();
			}
			if (oldVersion < VERSION_26000) {
				// MY_WEIGHT and MQ_IMAGE are recreated at the end of this block with the current
				// columns. Later alters on them are therefore guarded by oldVersion >=
				// VERSION_26000, because adding a column that already exists makes execSQL throw.
				MyWeightDao.dropTable(db, true);// 删除旧表
				MqImageDao.dropTable(db, true);// 删除旧表
				// Each ALTER TABLE ADD must run at most once per file, because SQLite rejects a
				// duplicate column. The oldVersion thresholds are what guarantee this, so a new
				// column belongs only in a new block with a new constant.
				db.execSQL("ALTER TABLE MESSAGE ADD "
						+ MessageDao.Properties.TopicId.columnName
						+ " TEXT default '';");
				DaoMaster.createAllTables(db, true);
			}

			if (oldVersion < VERSION_27000) {
				db.execSQL("ALTER TABLE MESSAGE ADD "
						+ MessageDao.Properties.Score.columnName
						+ " TEXT default '';");
				DaoMaster.createAllTables(db, true);
			}
			if (oldVersion < VERSION_29000) {
				DaoMaster.createAllTables(db, true);
				// Used as the column default for the unit fields added below, so existing rows get
				// this unit instead of NULL.
				String defauleUnit = "克";

				db.execSQL("ALTER TABLE CUSTOM_FOOD ADD "
						+ CustomFoodDao.Properties.FoodUnit.columnName
						+ " TEXT default '" + defauleUnit + "';");
				db.execSQL("ALTER TABLE CUSTOM_FOOD ADD "
						+ CustomFoodDao.Properties.FoodNum.columnName
						+ " INT default NULL;");

				db.execSQL("ALTER TABLE CUSTOM_FOOD ADD "
						+ CustomFoodDao.Properties.UserName.columnName
						+ " TEXT default NULL;");

				db.execSQL("ALTER TABLE CUSTOM_FOOD ADD "
						+ CustomFoodDao.Properties.DefaultUnit.columnName
						+ " TEXT default '" + defauleUnit + "';");

				db.execSQL("ALTER TABLE CUSTOM_FOOD ADD "
						+ CustomFoodDao.Properties.Images.columnName
						+ " TEXT default NULL;");

				db.execSQL("ALTER TABLE CUSTOM_FOOD ADD "
						+ CustomFoodDao.Properties.Timestamp.columnName
						+ " DATE default NULL;");

				db.execSQL("ALTER TABLE CUSTOM_FOOD ADD "
						+ CustomFoodDao.Properties.AsynStatus.columnName
						+ " INT default 0;");

				db.execSQL("ALTER TABLE FOOD_HISTORY ADD "
						+ FoodHistoryDao.Properties.FoodUnit.columnName
						+ " TEXT default '" + defauleUnit + "';");
				db.execSQL("ALTER TABLE FOOD_HISTORY ADD "
						+ FoodHistoryDao.Properties.FoodNum.columnName
						+ " INT default NULL;");

				db.execSQL("ALTER TABLE FOOD_HISTORY ADD "
						+ FoodHistoryDao.Properties.UserName.columnName
						+ " TEXT default NULL;");

				db.execSQL("ALTER TABLE FOOD_HISTORY ADD "
						+ FoodHistoryDao.Properties.Timestamp.columnName
						+ " DATE default NULL;");
				// Skipped for version 5, whose PENDING_FOOD was recreated with these columns by
				// the VERSION_25000 block.
				if (oldVersion != VERSION_24000) {
					db.execSQL("ALTER TABLE PENDING_FOOD ADD "
							+ PendingFoodDao.Properties.UserName.columnName
							+ " TEXT default NULL;");

					db.execSQL("ALTER TABLE PENDING_FOOD ADD "
							+ PendingFoodDao.Properties.FoodUnit.columnName
							+ " TEXT default '" + defauleUnit + "';");

					db.execSQL("ALTER TABLE PENDING_FOOD ADD "
							+ PendingFoodDao.Properties.FoodNum.columnName
							+ " INT default NULL;");

				}
				db.execSQL("ALTER TABLE SPORT_HISTORY ADD "
						+ SportHistoryDao.Properties.Timestamp.columnName
						+ " DATE default NULL;");

				/** 更新打包的数据库文件 **/
				ImportDB importDb = new ImportDB(MqApplication.getInstance()
						.getBaseContext());
				// Runs after the alters above and before the MESSAGE renumbering that follows.
				importDb.copyDatabase();

				// 站内信类型重新编号
				db.execSQL("update MESSAGE SET "
						+ MessageDao.Properties.Type.columnName + "=12"
						+ " where "
						+ MessageDao.Properties.Type.columnName
						+ " = 10;");
				db.execSQL("update MESSAGE SET "
						+ MessageDao.Properties.Type.columnName + "=13"
						+ " where "
						+ MessageDao.Properties.Type.columnName
						+ " = 11;");

				db.execSQL("update MESSAGE SET "
						+ MessageDao.Properties.Type.columnName + "=10"
						+ " where "
						+ MessageDao.Properties.Type.columnName
						+ " = 20;");
				db.execSQL("update MESSAGE SET "
						+ MessageDao.Properties.Type.columnName + "=11"
						+ " where "
						+ MessageDao.Properties.Type.columnName
						+ " = 21;");

				// Types 30 and 40 collapse to 3 and 4.
				db.execSQL("update MESSAGE SET "
						+ MessageDao.Properties.Type.columnName + "=3"
						+ " where "
						+ MessageDao.Properties.Type.columnName
						+ " = 30;");

				db.execSQL("update MESSAGE SET "
						+ MessageDao.Properties.Type.columnName + "=4"
						+ " where "
						+ MessageDao.Properties.Type.columnName
						+ " = 40;");
			}

			if (oldVersion < VERSION_29500) {
				DaoMaster.createAllTables(db, true);
			}

			if (oldVersion < VERSION_30000) {
				/** 用户表添加字段 */
				db.execSQL("ALTER TABLE USER ADD "
						+ UserDao.Properties.Expert.columnName
						+ " INT default NULL;");

				db.execSQL("ALTER TABLE MESSAGE ADD "
						+ MessageDao.Properties.IsEditor.columnName
						+ " INTEGER default NULL;");

				db.execSQL("ALTER TABLE USER ADD "
						+ UserDao.Properties.IsEditor.columnName
						+ " INTEGER default NULL;");
				/** 创建旧版大热发现表 */
				OldDynamicDao.createTable(db, true);
				/** 创建已弹出任务id表 */
				ShowMissionDao.createTable(db, true);

				// Only files from VERSION_26000 onward still hold an MQ_IMAGE table that predates
				// this column. Below that, the VERSION_26000 block recreated the table, and it
				// already has the column.
				if (oldVersion >= VERSION_26000) {
					db.execSQL("ALTER TABLE MQ_IMAGE ADD "
							+ MqImageDao.Properties.OldDynamicId.columnName
							+ " TEXT default NULL;");
				}

				// Version 5 files already have these PENDING_FOOD and PENDING_SPORT columns from
				// their recreated tables.
				if (oldVersion != VERSION_24000) {
					/** 待补传饮食表添加字段 */
					db.execSQL("ALTER TABLE PENDING_FOOD ADD "
							+ PendingFoodDao.Properties.FoodType.columnName
							+ " INT default NULL;");
					db.execSQL("ALTER TABLE PENDING_FOOD ADD "
							+ PendingFoodDao.Properties.Date.columnName
							+ " TEXT default NULL;");
					db.execSQL("ALTER TABLE PENDING_FOOD ADD "
							+ PendingFoodDao.Properties.AsynStatus.columnName
							+ " INT default NULL;");
					db.execSQL("ALTER TABLE PENDING_FOOD ADD "
							+ PendingFoodDao.Properties.Uuid.columnName
							+ " TEXT default NULL;");

					/** 待补传运动表添加字段 */
					db.execSQL("ALTER TABLE PENDING_SPORT ADD "
							+ PendingSportDao.Properties.Date.columnName
							+ " TEXT default NULL;");
					db.execSQL("ALTER TABLE PENDING_SPORT ADD "
							+ PendingSportDao.Properties.AsynStatus.columnName
							+ " INT default NULL;");
					db.execSQL("ALTER TABLE PENDING_SPORT ADD "
							+ PendingSportDao.Properties.Uuid.columnName
							+ " TEXT default NULL;");
				}

			}
			if (oldVersion < VERSION_31000) {
				/**添加是否补传失败、状态字段*/
				db.execSQL("ALTER TABLE USER ADD "
						+ UserDao.Properties.IsSyncFail.columnName
						+ " INT default 0;");

				db.execSQL("ALTER TABLE USER ADD "
						+ UserDao.Properties.Status.columnName
						+ " INT default 1;");
				/**创建草稿表**/
				TopicDraftDao.createTable(db, true);

				/**类型为5~8的站内信类型统一改为14*/
				db.execSQL("update MESSAGE SET "
						+ MessageDao.Properties.Type.columnName + "=" + 14
						+ " where " + MessageDao.Properties.Type.columnName
						+ " = 5 or "
						+ MessageDao.Properties.Type.columnName + " = 6 or "
						+ MessageDao.Properties.Type.columnName + " = 7 or "
						+ MessageDao.Properties.Type.columnName + " = 8");


			}
			if (oldVersion < VERSION_32000) {
				db.execSQL("ALTER TABLE TODAY_SCORE ADD "
						+ TodayScoreDao.Properties.Userid.columnName
						+ " TEXT default NULL;");

				/**添加IsSelected字段**/
				db.execSQL("ALTER TABLE MESSAGE ADD "
						+ MessageDao.Properties.IsSelected.columnName
						+ " INT default 0;");
				/**添加Expert字段**/
				db.execSQL("ALTER TABLE MESSAGE ADD "
						+ MessageDao.Properties.Expert.columnName
						+ " INT default 0;");
				/**添加Award字段**/
				db.execSQL("ALTER TABLE MESSAGE ADD "
						+ MessageDao.Properties.Award.columnName
						+ " TEXT default NULL;");
				/**添加TopicTitle字段**/
				db.execSQL("ALTER TABLE MESSAGE ADD "
						+ MessageDao.Properties.TopicTitle.columnName
						+ " TEXT default NULL;");
				/**添加TopicReplyContent字段**/
				db.execSQL("ALTER TABLE MESSAGE ADD "
						+ MessageDao.Properties.TopicReplyContent.columnName
						+ " TEXT default NULL;");
				/** 用户表添加字段 */
				db.execSQL("ALTER TABLE USER ADD "
						+ UserDao.Properties.Qq.columnName
						+ " TEXT default NULL;");

				db.execSQL("ALTER TABLE USER ADD "
						+ UserDao.Properties.Weibo.columnName
						+ " TEXT default NULL;");
				db.execSQL("ALTER TABLE USER ADD "
						+ UserDao.Properties.Wechat.columnName
						+ " TEXT default NULL;");
				db.execSQL("ALTER TABLE USER ADD "
						+ UserDao.Properties.Mail.columnName
						+ " TEXT default NULL;");
				/**添加异步返回状态标志*/
				db.execSQL("ALTER TABLE CUSTOM_SPORT ADD "
						+ CustomSportDao.Properties.AsynStatus.columnName
						+ " INT default 0;");
				/**自定义运动id持久化*/
				db.execSQL("ALTER TABLE CUSTOM_SPORT ADD "
						+ CustomSportDao.Properties.UniqueId.columnName
						+ " TEXT default NULL;");
				/**自定义饮食id持久化*/
				db.execSQL("ALTER TABLE CUSTOM_FOOD ADD "
						+ CustomFoodDao.Properties.UniqueId.columnName
						+ " TEXT default NULL;");

				/**失败计数字段，记录补传失败次数*/
				if (oldVersion != VERSION_24000) {
					db.execSQL("ALTER TABLE PENDING_FOOD ADD "
							+ PendingFoodDao.Properties.FailCount.columnName
							+ " INT default 0;");
					db.execSQL("ALTER TABLE PENDING_SPORT ADD "
							+ PendingSportDao.Properties.FailCount.columnName
							+ " INT default 0;");
				}
				// Same reason as the MQ_IMAGE guard: below VERSION_26000 the MY_WEIGHT table was
				// just recreated with FailCount.
				if (oldVersion >= VERSION_26000) {
					db.execSQL("ALTER TABLE MY_WEIGHT ADD "
							+ MyWeightDao.Properties.FailCount.columnName
							+ " INT default 0;");
				}
				db.execSQL("ALTER TABLE MY_LINES ADD "
						+ MyLinesDao.Properties.FailCount.columnName
						+ " INT default 0;");
				db.execSQL("ALTER TABLE CUSTOM_FOOD ADD "
						+ CustomFoodDao.Properties.FailCount.columnName
						+ " INT default 0;");
				db.execSQL("ALTER TABLE CUSTOM_SPORT ADD "
						+ CustomSportDao.Properties.FailCount.columnName
						+ " INT default 0;");
				// MY_GOAL was dropped and recreated for version 5 files, so only other versions
				// need the column.
				if (oldVersion != VERSION_24000) {
					db.execSQL("ALTER TABLE MY_GOAL ADD "
							+ MyGoalDao.Properties.FailCount.columnName
							+ " INT default 0;");
				}
			}
			if (oldVersion < VERSION_33000) {
				/**添加高亮起始位置字段***/
				db.execSQL("ALTER TABLE MESSAGE ADD "
						+ MessageDao.Properties.HighlightStart.columnName
						+ " INT default NULL;");
				db.execSQL("ALTER TABLE MESSAGE ADD "
						+ MessageDao.Properties.Highlightend.columnName
						+ " INT default NULL;");

				/***增加已删除大热发现ID表***/
				DeleteReocrdDao.createTable(db, true);
			}

			// Both tables are created only if absent, so running this on a file that already has
			// them does nothing.
			if (oldVersion < VERSION_34000) {
				HighLightModelDao.createTable(db, true);
				InsideUserDao.createTable(db, true);
			}

		}

	}

	@Override
	public void onDowngrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		// clearPreferences runs only if the parent's downgrade returns normally.
		super.onDowngrade(db, oldVersion, newVersion);
		/** 清空偏好设置重新保存 **/
		clearPreferences();
	}

	// 引用计数，控制数据库连接的打开与关闭
	private AtomicInteger refCount = new AtomicInteger();

	/**
	 * The single cached connection. It is non-null only between the first getDatabase and the
	 * matching closeDatabase.
	 */
	private SQLiteDatabase db = null;

	/**
	 * refCount is incremented only while db is null, so it goes from 0 to 1 on the open and repeat
	 * calls do not count. For example: the first call opens, a second call just returns the cached
	 * db, one closeDatabase drops the count to 0 and closes, and the next getDatabase opens again.
	 */
	public synchronized SQLiteDatabase getDatabase() {
		if (db == null) {
			if (refCount.incrementAndGet() == 1) {
				db = getWritableDatabase();
			}
		}
		return db;
	}

	/**
	 * Decrements only while a connection is cached; reaching 0 closes the connection and clears db
	 * so the next getDatabase reopens it.
	 */
	public synchronized void closeDatabase() {
		if (db != null) {
			if (refCount.decrementAndGet() == 0) {
				db.close();
				db = null;
			}
		}
	}

	/**
	 * MultiThread-safe DaoMaster
	 * */
	private DaoMaster daoMaster = null;

	/**
	 * Built once on the connection returned by getDatabase; later calls return the same master.
	 */
	public synchronized DaoMaster getDaoMaster() {
		if (daoMaster == null) {
			daoMaster = new DaoMaster(getDatabase());
		}
		return daoMaster;
	}

	/**
	 * MultiThread-safe DaoSession
	 * */
	private DaoSession daoSession = null;

	/**
	 * One session is shared by every caller, so all DAOs obtained through it share its identity
	 * caches.
	 */
	public synchronized DaoSession getDaoSession() {
		if (daoSession == null) {
			daoSession = getDaoMaster().newSession();
		}
		return daoSession;
	}

	/**
	 * Removes eight fixed keys, among them the login token, user, avatar and topic draft fields.
	 * Both onUpgrade for pre-version-5 files and onDowngrade call it, so the app saves these
	 * values again.
	 */
	private void clearPreferences() {
		PrefManager.getInstance().remove("avatar");
		PrefManager.getInstance().remove("token");
		PrefManager.getInstance().remove("user");
		PrefManager.getInstance().remove("weight_today");
		PrefManager.getInstance().remove("topic_content");
		PrefManager.getInstance().remove("topic_photos");
		PrefManager.getInstance().remove("topic_title");
		PrefManager.getInstance().remove("first");
	}

}
