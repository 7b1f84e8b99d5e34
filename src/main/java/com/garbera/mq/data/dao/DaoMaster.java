/*
 * Binds an open SQLiteDatabase to a fixed set of DAO classes and manages their tables.
 * createAllTables and dropAllTables call each DAO's static createTable or dropTable in one list.
 * OpenHelper runs the create list when the platform finds no schema, and DevOpenHelper runs drop
 * and then create whenever the stored version differs from SCHEMA_VERSION. The constructor
 * registers each DAO class so that its config lands in daoConfigMap, and newSession hands that map
 * to a DaoSession. A DaoMaster must therefore exist on an open database before any session does,
 * and a new DAO needs a line in the create, drop and register lists alike.
 */
package com.garbera.mq.data.dao;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteDatabase.CursorFactory;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import de.greenrobot.dao.AbstractDaoMaster;
import de.greenrobot.dao.identityscope.IdentityScopeType;

/** 
 * Master of DAO (schema version 17): knows all DAOs.
*/
public class DaoMaster extends AbstractDaoMaster {
    /**
     * Equals DBOpenHelper.VERSION_34000, the version the upgrade steps there lead to.
     */
    public static final int SCHEMA_VERSION = 17;

    /** Creates underlying database table using DAOs. */
    public static void createAllTables(SQLiteDatabase db, boolean ifNotExists) {
        // onCreate passes false, so a table that already exists makes execSQL throw, and the calls
        // after it never run. Passing true adds IF NOT EXISTS to the statements instead.
        UserDao.createTable(db, ifNotExists);
        UserMissionDao.createTable(db, ifNotExists);
        MissionTaskDao.createTable(db, ifNotExists);
        TipDao.createTable(db, ifNotExists);
        MessageDao.createTable(db, ifNotExists);
        KeyWordHistoryDao.createTable(db, ifNotExists);
        UnitDao.createTable(db, ifNotExists);
        FoodHistoryDao.createTable(db, ifNotExists);
        CustomFoodDao.createTable(db, ifNotExists);
        PendingFoodDao.createTable(db, ifNotExists);
        CustomSportDao.createTable(db, ifNotExists);
        SportHistoryDao.createTable(db, ifNotExists);
        PendingSportDao.createTable(db, ifNotExists);
        MyWeightDao.createTable(db, ifNotExists);
        MyGoalDao.createTable(db, ifNotExists);
        PedometerDao.createTable(db, ifNotExists);
        MqNetdataDao.createTable(db, ifNotExists);
        TopicMemoryLocationDao.createTable(db, ifNotExists);
        MqImageDao.createTable(db, ifNotExists);
        MissionDao.createTable(db, ifNotExists);
        DiarydbDao.createTable(db, ifNotExists);
        MyLinesDao.createTable(db, ifNotExists);
        MyRecordsDao.createTable(db, ifNotExists);
        TodayScoreDao.createTable(db, ifNotExists);
        UserMessageAvoidDao.createTable(db, ifNotExists);
        OldDynamicDao.createTable(db, ifNotExists);
        ShowMissionDao.createTable(db, ifNotExists);
        TopicDraftDao.createTable(db, ifNotExists);
        DeleteReocrdDao.createTable(db, ifNotExists);
        InsideUserDao.createTable(db, ifNotExists);
        HighLightModelDao.createTable(db, ifNotExists);
    }
    
    /** Drops underlying database table using DAOs. */
    public static void dropAllTables(SQLiteDatabase db, boolean ifExists) {
        // With ifExists true, a missing table is skipped rather than raising an error, so the drop
        // can run over a partial schema. Dropping a table removes all of its rows.
        UserDao.dropTable(db, ifExists);
        UserMissionDao.dropTable(db, ifExists);
        MissionTaskDao.dropTable(db, ifExists);
        TipDao.dropTable(db, ifExists);
        MessageDao.dropTable(db, ifExists);
        KeyWordHistoryDao.dropTable(db, ifExists);
        UnitDao.dropTable(db, ifExists);
        FoodHistoryDao.dropTable(db, ifExists);
        CustomFoodDao.dropTable(db, ifExists);
        PendingFoodDao.dropTable(db, ifExists);
        CustomSportDao.dropTable(db, ifExists);
        SportHistoryDao.dropTable(db, ifExists);
        PendingSportDao.dropTable(db, ifExists);
        MyWeightDao.dropTable(db, ifExists);
        MyGoalDao.dropTable(db, ifExists);
        PedometerDao.dropTable(db, ifExists);
        MqNetdataDao.dropTable(db, ifExists);
        TopicMemoryLocationDao.dropTable(db, ifExists);
        MqImageDao.dropTable(db, ifExists);
        MissionDao.dropTable(db, ifExists);
        DiarydbDao.dropTable(db, ifExists);
        MyLinesDao.dropTable(db, ifExists);
        MyRecordsDao.dropTable(db, ifExists);
        TodayScoreDao.dropTable(db, ifExists);
        UserMessageAvoidDao.dropTable(db, ifExists);
        OldDynamicDao.dropTable(db, ifExists);
        ShowMissionDao.dropTable(db, ifExists);
        TopicDraftDao.dropTable(db, ifExists);
        DeleteReocrdDao.dropTable(db, ifExists);
        InsideUserDao.dropTable(db, ifExists);
        HighLightModelDao.dropTable(db, ifExists);
    }
    
    /**
     * Abstract because SQLiteOpenHelper leaves onUpgrade to subclasses; only table creation is
     * shared here.
     */
    public static abstract class OpenHelper extends SQLiteOpenHelper {

        public OpenHelper(Context context, String name, CursorFactory factory) {
            // Passing SCHEMA_VERSION lets the platform compare it with the version stored in the
            // file on open. No stored version leads to onCreate, a lower one to onUpgrade and a
            // higher one to onDowngrade.
            super(context, name, factory, SCHEMA_VERSION);
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            Log.i("greenDAO", "Creating tables for schema version " + SCHEMA_VERSION);
            // The platform runs onCreate inside a transaction and stamps the version only after it
            // returns, so a failed create leaves the file unversioned.
            createAllTables(db, false);
        }
    }
    
    /** WARNING: Drops all table on Upgrade! Use only during development. */
    public static class DevOpenHelper extends OpenHelper {
        public DevOpenHelper(Context context, String name, CursorFactory factory) {
            super(context, name, factory);
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            Log.i("greenDAO", "Upgrading schema from version " + oldVersion + " to " + newVersion + " by dropping all tables");
            // Every row in every listed table is lost. For example, a file stored at version 16
            // and opened with 17 ends up with empty tables at version 17.
            dropAllTables(db, true);
            onCreate(db);
        }

        /**
         * A newer database left by a later install is rebuilt empty the same way, instead of the
         * platform's refusal to downgrade.
         */
        @Override
        public void onDowngrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            Log.i("greenDAO", "Downgrading schema from version " + oldVersion + " to " + newVersion + " by dropping all tables");
            // For example, a file stamped 18 that this build opens with 17 is emptied and rebuilt
            // at 17. Without this override, the platform default throws on a downgrade.
            dropAllTables(db, true);
            onCreate(db);
        }
    }

    public DaoMaster(SQLiteDatabase db) {
        // The base class keeps db and the schema version. Each registerDaoClass call below adds a
        // DaoConfig for that class to daoConfigMap, and sessions later build their DAOs from that
        // map.
        super(db, SCHEMA_VERSION);
        registerDaoClass(UserDao.class);
        registerDaoClass(UserMissionDao.class);
        registerDaoClass(MissionTaskDao.class);
        registerDaoClass(TipDao.class);
        registerDaoClass(MessageDao.class);
        registerDaoClass(KeyWordHistoryDao.class);
        registerDaoClass(UnitDao.class);
        registerDaoClass(FoodHistoryDao.class);
        registerDaoClass(CustomFoodDao.class);
        registerDaoClass(PendingFoodDao.class);
        registerDaoClass(CustomSportDao.class);
        registerDaoClass(SportHistoryDao.class);
        registerDaoClass(PendingSportDao.class);
        registerDaoClass(MyWeightDao.class);
        registerDaoClass(MyGoalDao.class);
        registerDaoClass(PedometerDao.class);
        registerDaoClass(MqNetdataDao.class);
        registerDaoClass(TopicMemoryLocationDao.class);
        registerDaoClass(MqImageDao.class);
        registerDaoClass(MissionDao.class);
        registerDaoClass(DiarydbDao.class);
        registerDaoClass(MyLinesDao.class);
        registerDaoClass(MyRecordsDao.class);
        registerDaoClass(TodayScoreDao.class);
        registerDaoClass(UserMessageAvoidDao.class);
        registerDaoClass(OldDynamicDao.class);
        registerDaoClass(ShowMissionDao.class);
        registerDaoClass(TopicDraftDao.class);
        registerDaoClass(DeleteReocrdDao.class);
        registerDaoClass(InsideUserDao.class);
        registerDaoClass(HighLightModelDao.class);
    }
    
    public DaoSession newSession() {
        // Session scope makes a session cache loaded entities by key, so loading the same key
        // twice in one session returns the same object.
        return new DaoSession(db, IdentityScopeType.Session, daoConfigMap);
    }
    
    /**
     * Lets the caller pick the scope, for example IdentityScopeType.None to get a fresh object on
     * every load.
     */
    public DaoSession newSession(IdentityScopeType type) {
        return new DaoSession(db, type, daoConfigMap);
    }
    
}
