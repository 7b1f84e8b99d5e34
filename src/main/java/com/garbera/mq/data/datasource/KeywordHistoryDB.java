/*
 * Keeps a per-user search history for three search screens. Each public pair of methods fixes a
 * type constant and passes it to getHistoryByKeyword or clearHistory, which filter rows by user id
 * and type. insertOrUpdate deletes any earlier row with the same user, type and name before
 * inserting. Because the id is then cleared, the new row gets a new key, and listing by id
 * descending puts the keyword last used on top. Every call goes to the DAO of the application's
 * DaoSession, so that session must exist first.
 */
package com.garbera.mq.data.datasource;

import com.garbera.mq.common.MqApplication;
import com.garbera.mq.data.dao.KeyWordHistory;
import com.garbera.mq.data.dao.KeyWordHistoryDao;
import com.garbera.mq.util.StringUtil;

import de.greenrobot.dao.query.QueryBuilder;

import java.util.List;

/**
 * Search keywords per user, one list per type: 0 food, 1 sport, 2 tips class. Newest first.
 */
public class KeywordHistoryDB {

    /**
     * These values are what the Type column holds, so changing one hides every row already saved
     * under the old value.
     */
    private static final int TYPE_FOOD = 0;
    private static final int TYPE_SPORTS = 1;
    private static final int TYPE_TIPS_CLASS = 2;

    public static KeyWordHistoryDao getDao() {
        return MqApplication.getInstance().getDaoSession().getKeyWordHistoryDao();
    }

    /**
     * A keyword already kept for the same user and type is removed first, so the new row is the
     * newest and each keyword shows once.
     */
    public static void insertOrUpdate(KeyWordHistory history) {
        // All three columns must match, so the same word under another type or another user is
        // kept.
        List<KeyWordHistory> olds = getDao().queryBuilder()
                .where(KeyWordHistoryDao.Properties.UserId.eq(history.getUserId()),
                        KeyWordHistoryDao.Properties.Type.eq(history.getType()),
                        KeyWordHistoryDao.Properties.Name.eq(history.getName()))
                .list();
        getDao().deleteInTx(olds);
        // Clearing the id lets the database give the row a new key. That key, not a timestamp,
        // sets the order in getHistoryByKeyword.
        history.setId(null);
        getDao().insert(history);
    }

    public static List<KeyWordHistory> getFoodHistoryByKeyword(String userId, String keyword) {
        return getHistoryByKeyword(userId, keyword, TYPE_FOOD);
    }

    public static List<KeyWordHistory> getSportsHistoryByKeyword(String userId, String keyword) {
        return getHistoryByKeyword(userId, keyword, TYPE_SPORTS);
    }

    public static List<KeyWordHistory> getTipsClassHistoryByKeyword(String userId, String keyword) {
        return getHistoryByKeyword(userId, keyword, TYPE_TIPS_CLASS);
    }

    public static void clearFoodHistoryKeyword(String userId) {
        clearHistory(userId, TYPE_FOOD);
    }

    public static void clearSportsHistoryKeyword(String userId) {
        clearHistory(userId, TYPE_SPORTS);
    }

    public static void clearTipsClassHistoryKeyword(String userId) {
        clearHistory(userId, TYPE_TIPS_CLASS);
    }

    /**
     * The user's keywords of one type that contain keyword; all of them when keyword is empty.
     */
    private static List<KeyWordHistory> getHistoryByKeyword(String userId, String keyword, int type) {
        QueryBuilder<KeyWordHistory> queryBuilder = getDao().queryBuilder()
                .where(KeyWordHistoryDao.Properties.UserId.eq(userId),
                        KeyWordHistoryDao.Properties.Type.eq(type));
        // The keyword is wrapped in % on both sides, so it matches anywhere in the name. Any % or
        // _ inside the keyword keeps its LIKE meaning.
        if (!StringUtil.isNullOrEmpty(keyword)) {
            queryBuilder.where(KeyWordHistoryDao.Properties.Name.like("%" + keyword + "%"));
        }
        // Newest first, since each insert gets a newer id than the rows before it.
        return queryBuilder.orderDesc(KeyWordHistoryDao.Properties.Id).list();
    }

    /**
     * Removes every row of this user and type; the other two types stay.
     */
    private static void clearHistory(String userId, int type) {
        List<KeyWordHistory> histories = getDao().queryBuilder()
                .where(KeyWordHistoryDao.Properties.UserId.eq(userId),
                        KeyWordHistoryDao.Properties.Type.eq(type))
                .list();
        getDao().deleteInTx(histories);
    }

}
