/*
 * Writes missions with insertOrReplace, so a mission whose key is already stored replaces that
 * row. The DAO is fetched from the application's DaoSession on every call.
 */
package com.garbera.mq.data.datasource;

import com.garbera.mq.common.MqApplication;
import com.garbera.mq.data.dao.Mission;
import com.garbera.mq.data.dao.MissionDao;

/**
 * Static helpers over the MissionDao from the application's DaoSession.
 */
public class MissionDB {

    public static void insertOrUpdate(Mission mission) {
        getDao().insertOrReplace(mission);
    }

    public static MissionDao getDao() {
        return MqApplication.getInstance().getDaoSession().getMissionDao();
    }

}
