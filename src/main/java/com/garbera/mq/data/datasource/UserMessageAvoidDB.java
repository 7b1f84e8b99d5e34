/*
 * Wraps the UserMessageAvoid DAO with static calls that save, load, list and delete rows by key.
 */
package com.garbera.mq.data.datasource;

import com.garbera.mq.common.MqApplication;
import com.garbera.mq.data.dao.UserMessageAvoid;
import com.garbera.mq.data.dao.UserMessageAvoidDao;

import java.util.List;

public class UserMessageAvoidDB {
    public static void insertOrUpdate(UserMessageAvoid user) {
        // insertOrReplace overwrites any row with the same key.
        getDao().insertOrReplace(user);
    }

    public static void clear() {
        getDao().deleteAll();
    }

    /**
     * The row is deleted by its key, so an id with no row deletes nothing.
     */
    public static void deleteById(String id) {
        getDao().deleteByKey(id);
    }

    public static UserMessageAvoid getById(String id) {
        // Returns null when no row has the key.
        return getDao().load(id);
    }

    public static List<UserMessageAvoid> getAll() {
        return getDao().loadAll();
    }

    public static UserMessageAvoidDao getDao() {
        return MqApplication.getInstance().getDaoSession().getUserMessageAvoidDao();
    }

}
