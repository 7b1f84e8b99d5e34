package com.garbera.mq.data.datasource;

import com.garbera.mq.common.MqApplication;
import com.garbera.mq.data.dao.InsideUser;
import com.garbera.mq.data.dao.InsideUserDao;

/**
 * Static helpers over the InsideUserDao: the sign-in data kept per account id for switching
 * accounts.
 */
public class InsideUserDB {

    public static InsideUser getById(String id) {
        return getDao().load(id);
    }

    /**
     * Deleting by key, so an account without a stored record is left as it is.
     */
    public static void deleteById(String id) {
        getDao().deleteByKey(id);
    }

    public static InsideUserDao getDao() {
        return MqApplication.getInstance().getDaoSession().getInsideUserDao();
    }

}
