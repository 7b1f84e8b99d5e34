/*
 * Saves, deletes and looks up topic drafts through their DAO, finding a draft by its group id.
 */
package com.garbera.mq.data.datasource;

import com.garbera.mq.common.MqApplication;
import com.garbera.mq.data.dao.TopicDraft;
import com.garbera.mq.data.dao.TopicDraftDao;

import java.util.List;

public class TopicDraftDB {
    public static void insertOrReplace(TopicDraft topicDraft) {
        getDao().insertOrReplace(topicDraft);
    }

    public static void deleteAll() {
        getDao().deleteAll();
    }

    public static TopicDraftDao getDao() {
        return MqApplication.getInstance().getDaoSession().getTopicDraftDao();
    }

    public static void deleteByEntity(TopicDraft draft) {
        getDao().delete(draft);
    }

    public static TopicDraft getDraftByGroupId(String groupId) {
        List<TopicDraft> results = getDao().queryBuilder()
                .where(TopicDraftDao.Properties.GroupId.eq(groupId))
                .list();
        // When several drafts share a group id, the first in query order is returned; null when
        // none do.
        if(results.size()>0){
            return results.get(0);
        }
        return null;
    }
}
