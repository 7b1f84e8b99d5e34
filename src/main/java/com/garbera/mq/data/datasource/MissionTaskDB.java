/*
 * Static helpers over the mission task table that fetch the DAO from the application's shared DAO
 * session on every call. Saving fills a missing user id from the current user, then does an
 * insert-or-replace keyed on the task's long key.
 */
package com.garbera.mq.data.datasource;

import com.garbera.mq.common.MqApplication;
import com.garbera.mq.common.MqHelper;
import com.garbera.mq.data.dao.MissionTask;
import com.garbera.mq.data.dao.MissionTaskDao;
import com.garbera.mq.util.StringUtil;

public class MissionTaskDB {
    public static MissionTaskDao getDao() {
        MissionTaskDao dao = null;
        dao = MqApplication.getInstance().getDaoSession().getMissionTaskDao();
        return dao;

    }

    public static void insertOrUpdate(MissionTask task) {
        // A task saved with a null or empty owner takes the current user's id, so it is not stored
        // without one.
        if (StringUtil.isNullOrEmpty(task.getUserId())) {
            task.setUserId(MqHelper.getUserId());
        }
        getDao().insertOrReplace(task);
    }

    public static void clear() {
        getDao().deleteAll();
    }

    public static void deleteById(long id) {
        getDao().deleteByKey(id);
    }

    public static MissionTask getById(long id) {
        return getDao().load(id);
    }

    public static void deleteAll() {
        MissionTaskDao missionDao = getDao();
        missionDao.deleteAll();
    }
}
