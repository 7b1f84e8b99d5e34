/*
 * Stores TopicMemoryLocation rows by key, rounding each size up to a multiple of 10 before saving.
 */
package com.garbera.mq.data.datasource;

import com.garbera.mq.common.MqApplication;
import com.garbera.mq.data.dao.TopicMemoryLocation;
import com.garbera.mq.data.dao.TopicMemoryLocationDao;
import com.garbera.mq.util.StringUtil;

public class TopicMemoryLocationDB {

    public static void insertOrUpdate(TopicMemoryLocation m) {
        int size = m.getSize();
        // Java's remainder keeps the dividend's sign: 23 gives 3 and becomes 30, 40 stays 40, and
        // -3 gives -3 and becomes 10.
        int mod = size % 10;
        if (mod != 0)
            size = size - mod + 10;
        m.setSize(size);
        TopicMemoryLocationDB.getDao().insertOrReplace(m);
    }

    public static void clear() {
        getDao().deleteAll();
    }

    public static TopicMemoryLocation getById(String id) {
        return getDao().load(id);
    }

    public static TopicMemoryLocationDao getDao() {
        return MqApplication.getInstance().getDaoSession().getTopicMemoryLocationDao();
    }

    public static void deleteById(String userid) {
        // A null or empty key is ignored instead of being passed to deleteByKey.
        if (StringUtil.isNullOrEmpty(userid))
            return;
        getDao().deleteByKey(userid);
    }
}
