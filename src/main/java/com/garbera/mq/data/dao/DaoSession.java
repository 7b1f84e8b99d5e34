/*
 * Builds one DAO per entity type over a single SQLiteDatabase and keeps all of them for the
 * session's lifetime. The constructor runs three passes in a fixed order: it clones each DaoConfig
 * from the shared map and gives the clone an identity scope of the requested type, then builds
 * each DAO from its clone and this session, and finally registers each DAO under its entity class
 * so the base session can route generic calls by class. clear() empties the identity scope of all
 * 31 configs, and the getters return the DAOs created in the constructor.
 */
package com.garbera.mq.data.dao;

import android.database.sqlite.SQLiteDatabase;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.AbstractDaoSession;
import de.greenrobot.dao.identityscope.IdentityScopeType;
import de.greenrobot.dao.internal.DaoConfig;

import java.util.Map;

/**
 * {@inheritDoc}
 * 
 * @see de.greenrobot.dao.AbstractDaoSession
 */
public class DaoSession extends AbstractDaoSession {

    /**
     * These are per-session copies of the map's configs. Each one carries the identity scope its
     * DAO uses, and clear() later empties it.
     */
    private final DaoConfig userDaoConfig;
    private final DaoConfig userMissionDaoConfig;
    private final DaoConfig missionTaskDaoConfig;
    private final DaoConfig tipDaoConfig;
    private final DaoConfig messageDaoConfig;
    private final DaoConfig keyWordHistoryDaoConfig;
    private final DaoConfig unitDaoConfig;
    private final DaoConfig foodHistoryDaoConfig;
    private final DaoConfig customFoodDaoConfig;
    private final DaoConfig pendingFoodDaoConfig;
    private final DaoConfig customSportDaoConfig;
    private final DaoConfig sportHistoryDaoConfig;
    private final DaoConfig pendingSportDaoConfig;
    private final DaoConfig myWeightDaoConfig;
    private final DaoConfig myGoalDaoConfig;
    private final DaoConfig pedometerDaoConfig;
    private final DaoConfig mqNetdataDaoConfig;
    private final DaoConfig topicMemoryLocationDaoConfig;
    private final DaoConfig mqImageDaoConfig;
    private final DaoConfig missionDaoConfig;
    private final DaoConfig diarydbDaoConfig;
    private final DaoConfig myLinesDaoConfig;
    private final DaoConfig myRecordsDaoConfig;
    private final DaoConfig todayScoreDaoConfig;
    private final DaoConfig userMessageAvoidDaoConfig;
    private final DaoConfig oldDynamicDaoConfig;
    private final DaoConfig showMissionDaoConfig;
    private final DaoConfig topicDraftDaoConfig;
    private final DaoConfig deleteReocrdDaoConfig;
    private final DaoConfig insideUserDaoConfig;
    private final DaoConfig highLightModelDaoConfig;

    /**
     * These DAOs are created once in the constructor and never replaced, so every getter call
     * during the session returns the same instance.
     */
    private final UserDao userDao;
    private final UserMissionDao userMissionDao;
    private final MissionTaskDao missionTaskDao;
    private final TipDao tipDao;
    private final MessageDao messageDao;
    private final KeyWordHistoryDao keyWordHistoryDao;
    private final UnitDao unitDao;
    private final FoodHistoryDao foodHistoryDao;
    private final CustomFoodDao customFoodDao;
    private final PendingFoodDao pendingFoodDao;
    private final CustomSportDao customSportDao;
    private final SportHistoryDao sportHistoryDao;
    private final PendingSportDao pendingSportDao;
    private final MyWeightDao myWeightDao;
    private final MyGoalDao myGoalDao;
    private final PedometerDao pedometerDao;
    private final MqNetdataDao mqNetdataDao;
    private final TopicMemoryLocationDao topicMemoryLocationDao;
    private final MqImageDao mqImageDao;
    private final MissionDao missionDao;
    private final DiarydbDao diarydbDao;
    private final MyLinesDao myLinesDao;
    private final MyRecordsDao myRecordsDao;
    private final TodayScoreDao todayScoreDao;
    private final UserMessageAvoidDao userMessageAvoidDao;
    private final OldDynamicDao oldDynamicDao;
    private final ShowMissionDao showMissionDao;
    private final TopicDraftDao topicDraftDao;
    private final DeleteReocrdDao deleteReocrdDao;
    private final InsideUserDao insideUserDao;
    private final HighLightModelDao highLightModelDao;

    /**
     * daoConfigMap must hold an entry for every one of the 31 DAO classes used below. A missing
     * key makes get return null, and the chained clone() then throws NullPointerException. type
     * applies to every identity scope this session creates.
     */
    public DaoSession(SQLiteDatabase db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        // Passes the database to the base session, which uses it for the generic operations that
        // registerDao makes available.
        super(db);

        // Cloning keeps the shared map's config untouched, so each session gets its own identity
        // scope, and clearing or filling it does not affect other sessions built from the same
        // map.
        userDaoConfig = daoConfigMap.get(UserDao.class).clone();
        // The scope must be initialised before the DAO is constructed with this config, since the
        // DAO takes its scope from the config it receives.
        userDaoConfig.initIdentityScope(type);

        userMissionDaoConfig = daoConfigMap.get(UserMissionDao.class).clone();
        userMissionDaoConfig.initIdentityScope(type);

        missionTaskDaoConfig = daoConfigMap.get(MissionTaskDao.class).clone();
        missionTaskDaoConfig.initIdentityScope(type);

        tipDaoConfig = daoConfigMap.get(TipDao.class).clone();
        tipDaoConfig.initIdentityScope(type);

        messageDaoConfig = daoConfigMap.get(MessageDao.class).clone();
        messageDaoConfig.initIdentityScope(type);

        keyWordHistoryDaoConfig = daoConfigMap.get(KeyWordHistoryDao.class).clone();
        keyWordHistoryDaoConfig.initIdentityScope(type);

        unitDaoConfig = daoConfigMap.get(UnitDao.class).clone();
        unitDaoConfig.initIdentityScope(type);

        foodHistoryDaoConfig = daoConfigMap.get(FoodHistoryDao.class).clone();
        foodHistoryDaoConfig.initIdentityScope(type);

        customFoodDaoConfig = daoConfigMap.get(CustomFoodDao.class).clone();
        customFoodDaoConfig.initIdentityScope(type);

        pendingFoodDaoConfig = daoConfigMap.get(PendingFoodDao.class).clone();
        pendingFoodDaoConfig.initIdentityScope(type);

        // This clone is the config CustomSportDao receives below. Its identity scope caches
        // CustomSport objects by their text _id.
        customSportDaoConfig = daoConfigMap.get(CustomSportDao.class).clone();
        customSportDaoConfig.initIdentityScope(type);

        sportHistoryDaoConfig = daoConfigMap.get(SportHistoryDao.class).clone();
        sportHistoryDaoConfig.initIdentityScope(type);

        pendingSportDaoConfig = daoConfigMap.get(PendingSportDao.class).clone();
        pendingSportDaoConfig.initIdentityScope(type);

        myWeightDaoConfig = daoConfigMap.get(MyWeightDao.class).clone();
        myWeightDaoConfig.initIdentityScope(type);

        myGoalDaoConfig = daoConfigMap.get(MyGoalDao.class).clone();
        myGoalDaoConfig.initIdentityScope(type);

        pedometerDaoConfig = daoConfigMap.get(PedometerDao.class).clone();
        pedometerDaoConfig.initIdentityScope(type);

        mqNetdataDaoConfig = daoConfigMap.get(MqNetdataDao.class).clone();
        mqNetdataDaoConfig.initIdentityScope(type);

        topicMemoryLocationDaoConfig = daoConfigMap.get(TopicMemoryLocationDao.class).clone();
        topicMemoryLocationDaoConfig.initIdentityScope(type);

        mqImageDaoConfig = daoConfigMap.get(MqImageDao.class).clone();
        mqImageDaoConfig.initIdentityScope(type);

        missionDaoConfig = daoConfigMap.get(MissionDao.class).clone();
        missionDaoConfig.initIdentityScope(type);

        diarydbDaoConfig = daoConfigMap.get(DiarydbDao.class).clone();
        diarydbDaoConfig.initIdentityScope(type);

        myLinesDaoConfig = daoConfigMap.get(MyLinesDao.class).clone();
        myLinesDaoConfig.initIdentityScope(type);

        myRecordsDaoConfig = daoConfigMap.get(MyRecordsDao.class).clone();
        myRecordsDaoConfig.initIdentityScope(type);

        todayScoreDaoConfig = daoConfigMap.get(TodayScoreDao.class).clone();
        todayScoreDaoConfig.initIdentityScope(type);

        userMessageAvoidDaoConfig = daoConfigMap.get(UserMessageAvoidDao.class).clone();
        userMessageAvoidDaoConfig.initIdentityScope(type);

        oldDynamicDaoConfig = daoConfigMap.get(OldDynamicDao.class).clone();
        oldDynamicDaoConfig.initIdentityScope(type);

        showMissionDaoConfig = daoConfigMap.get(ShowMissionDao.class).clone();
        showMissionDaoConfig.initIdentityScope(type);

        topicDraftDaoConfig = daoConfigMap.get(TopicDraftDao.class).clone();
        topicDraftDaoConfig.initIdentityScope(type);

        deleteReocrdDaoConfig = daoConfigMap.get(DeleteReocrdDao.class).clone();
        deleteReocrdDaoConfig.initIdentityScope(type);

        insideUserDaoConfig = daoConfigMap.get(InsideUserDao.class).clone();
        insideUserDaoConfig.initIdentityScope(type);

        highLightModelDaoConfig = daoConfigMap.get(HighLightModelDao.class).clone();
        highLightModelDaoConfig.initIdentityScope(type);

        // Each DAO gets this session so it can reach the other DAOs through it. This pass runs
        // only after every config has been cloned and scoped.
        userDao = new UserDao(userDaoConfig, this);
        userMissionDao = new UserMissionDao(userMissionDaoConfig, this);
        missionTaskDao = new MissionTaskDao(missionTaskDaoConfig, this);
        tipDao = new TipDao(tipDaoConfig, this);
        messageDao = new MessageDao(messageDaoConfig, this);
        keyWordHistoryDao = new KeyWordHistoryDao(keyWordHistoryDaoConfig, this);
        unitDao = new UnitDao(unitDaoConfig, this);
        foodHistoryDao = new FoodHistoryDao(foodHistoryDaoConfig, this);
        customFoodDao = new CustomFoodDao(customFoodDaoConfig, this);
        pendingFoodDao = new PendingFoodDao(pendingFoodDaoConfig, this);
        // Uses the two-argument CustomSportDao constructor, so this DAO has a session.
        customSportDao = new CustomSportDao(customSportDaoConfig, this);
        sportHistoryDao = new SportHistoryDao(sportHistoryDaoConfig, this);
        pendingSportDao = new PendingSportDao(pendingSportDaoConfig, this);
        myWeightDao = new MyWeightDao(myWeightDaoConfig, this);
        myGoalDao = new MyGoalDao(myGoalDaoConfig, this);
        pedometerDao = new PedometerDao(pedometerDaoConfig, this);
        mqNetdataDao = new MqNetdataDao(mqNetdataDaoConfig, this);
        topicMemoryLocationDao = new TopicMemoryLocationDao(topicMemoryLocationDaoConfig, this);
        mqImageDao = new MqImageDao(mqImageDaoConfig, this);
        missionDao = new MissionDao(missionDaoConfig, this);
        diarydbDao = new DiarydbDao(diarydbDaoConfig, this);
        myLinesDao = new MyLinesDao(myLinesDaoConfig, this);
        myRecordsDao = new MyRecordsDao(myRecordsDaoConfig, this);
        todayScoreDao = new TodayScoreDao(todayScoreDaoConfig, this);
        userMessageAvoidDao = new UserMessageAvoidDao(userMessageAvoidDaoConfig, this);
        oldDynamicDao = new OldDynamicDao(oldDynamicDaoConfig, this);
        showMissionDao = new ShowMissionDao(showMissionDaoConfig, this);
        topicDraftDao = new TopicDraftDao(topicDraftDaoConfig, this);
        deleteReocrdDao = new DeleteReocrdDao(deleteReocrdDaoConfig, this);
        insideUserDao = new InsideUserDao(insideUserDaoConfig, this);
        highLightModelDao = new HighLightModelDao(highLightModelDaoConfig, this);

        // Registration maps an entity class to its DAO, which lets the base session's generic
        // insert, load, update and delete calls find the right DAO for a given object. An entity
        // class that is not registered here cannot be handled through those generic calls.
        registerDao(User.class, userDao);
        registerDao(UserMission.class, userMissionDao);
        registerDao(MissionTask.class, missionTaskDao);
        registerDao(Tip.class, tipDao);
        registerDao(Message.class, messageDao);
        registerDao(KeyWordHistory.class, keyWordHistoryDao);
        registerDao(Unit.class, unitDao);
        registerDao(FoodHistory.class, foodHistoryDao);
        registerDao(CustomFood.class, customFoodDao);
        registerDao(PendingFood.class, pendingFoodDao);
        // Routes generic calls on CustomSport objects to customSportDao.
        registerDao(CustomSport.class, customSportDao);
        registerDao(SportHistory.class, sportHistoryDao);
        registerDao(PendingSport.class, pendingSportDao);
        registerDao(MyWeight.class, myWeightDao);
        registerDao(MyGoal.class, myGoalDao);
        registerDao(Pedometer.class, pedometerDao);
        registerDao(MqNetdata.class, mqNetdataDao);
        registerDao(TopicMemoryLocation.class, topicMemoryLocationDao);
        registerDao(MqImage.class, mqImageDao);
        registerDao(Mission.class, missionDao);
        registerDao(Diarydb.class, diarydbDao);
        registerDao(MyLines.class, myLinesDao);
        registerDao(MyRecords.class, myRecordsDao);
        registerDao(TodayScore.class, todayScoreDao);
        registerDao(UserMessageAvoid.class, userMessageAvoidDao);
        registerDao(OldDynamic.class, oldDynamicDao);
        registerDao(ShowMission.class, showMissionDao);
        registerDao(TopicDraft.class, topicDraftDao);
        registerDao(DeleteReocrd.class, deleteReocrdDao);
        registerDao(InsideUser.class, insideUserDao);
        registerDao(HighLightModel.class, highLightModelDao);
    }
    
    /**
     * Empties the identity scope of each of the 31 DAOs and leaves the table data unchanged. After
     * this call, a load builds fresh objects from the database instead of returning cached ones.
     */
    public void clear() {
        // The scope comes from the cloned config held in the field, which is the same scope the
        // DAO was given, so clearing it here empties that DAO's cache.
        userDaoConfig.getIdentityScope().clear();
        userMissionDaoConfig.getIdentityScope().clear();
        missionTaskDaoConfig.getIdentityScope().clear();
        tipDaoConfig.getIdentityScope().clear();
        messageDaoConfig.getIdentityScope().clear();
        keyWordHistoryDaoConfig.getIdentityScope().clear();
        unitDaoConfig.getIdentityScope().clear();
        foodHistoryDaoConfig.getIdentityScope().clear();
        customFoodDaoConfig.getIdentityScope().clear();
        pendingFoodDaoConfig.getIdentityScope().clear();
        customSportDaoConfig.getIdentityScope().clear();
        sportHistoryDaoConfig.getIdentityScope().clear();
        pendingSportDaoConfig.getIdentityScope().clear();
        myWeightDaoConfig.getIdentityScope().clear();
        myGoalDaoConfig.getIdentityScope().clear();
        pedometerDaoConfig.getIdentityScope().clear();
        mqNetdataDaoConfig.getIdentityScope().clear();
        topicMemoryLocationDaoConfig.getIdentityScope().clear();
        mqImageDaoConfig.getIdentityScope().clear();
        missionDaoConfig.getIdentityScope().clear();
        diarydbDaoConfig.getIdentityScope().clear();
        myLinesDaoConfig.getIdentityScope().clear();
        myRecordsDaoConfig.getIdentityScope().clear();
        todayScoreDaoConfig.getIdentityScope().clear();
        userMessageAvoidDaoConfig.getIdentityScope().clear();
        oldDynamicDaoConfig.getIdentityScope().clear();
        showMissionDaoConfig.getIdentityScope().clear();
        topicDraftDaoConfig.getIdentityScope().clear();
        deleteReocrdDaoConfig.getIdentityScope().clear();
        insideUserDaoConfig.getIdentityScope().clear();
        highLightModelDaoConfig.getIdentityScope().clear();
    }

    /**
     * Returns the single UserDao built in the constructor.
     */
    public UserDao getUserDao() {
        return userDao;
    }

    public UserMissionDao getUserMissionDao() {
        return userMissionDao;
    }

    public MissionTaskDao getMissionTaskDao() {
        return missionTaskDao;
    }

    public TipDao getTipDao() {
        return tipDao;
    }

    public MessageDao getMessageDao() {
        return messageDao;
    }

    public KeyWordHistoryDao getKeyWordHistoryDao() {
        return keyWordHistoryDao;
    }

    public UnitDao getUnitDao() {
        return unitDao;
    }

    public FoodHistoryDao getFoodHistoryDao() {
        return foodHistoryDao;
    }

    public CustomFoodDao getCustomFoodDao() {
        return customFoodDao;
    }

    public PendingFoodDao getPendingFoodDao() {
        return pendingFoodDao;
    }

    /**
     * Returns the CustomSportDao that shares customSportDaoConfig, and therefore its identity
     * scope, with this session.
     */
    public CustomSportDao getCustomSportDao() {
        return customSportDao;
    }

    public SportHistoryDao getSportHistoryDao() {
        return sportHistoryDao;
    }

    public PendingSportDao getPendingSportDao() {
        return pendingSportDao;
    }

    public MyWeightDao getMyWeightDao() {
        return myWeightDao;
    }

    public MyGoalDao getMyGoalDao() {
        return myGoalDao;
    }

    public PedometerDao getPedometerDao() {
        return pedometerDao;
    }

    public MqNetdataDao getMqNetdataDao() {
        return mqNetdataDao;
    }

    public TopicMemoryLocationDao getTopicMemoryLocationDao() {
        return topicMemoryLocationDao;
    }

    public MqImageDao getMqImageDao() {
        return mqImageDao;
    }

    public MissionDao getMissionDao() {
        return missionDao;
    }

    public DiarydbDao getDiarydbDao() {
        return diarydbDao;
    }

    public MyLinesDao getMyLinesDao() {
        return myLinesDao;
    }

    public MyRecordsDao getMyRecordsDao() {
        return myRecordsDao;
    }

    public TodayScoreDao getTodayScoreDao() {
        return todayScoreDao;
    }

    public UserMessageAvoidDao getUserMessageAvoidDao() {
        return userMessageAvoidDao;
    }

    public OldDynamicDao getOldDynamicDao() {
        return oldDynamicDao;
    }

    public ShowMissionDao getShowMissionDao() {
        return showMissionDao;
    }

    public TopicDraftDao getTopicDraftDao() {
        return topicDraftDao;
    }

    public DeleteReocrdDao getDeleteReocrdDao() {
        return deleteReocrdDao;
    }

    public InsideUserDao getInsideUserDao() {
        return insideUserDao;
    }

    public HighLightModelDao getHighLightModelDao() {
        // Like every getter here, this returns the DAO instance created in the constructor.
        return highLightModelDao;
    }

}
