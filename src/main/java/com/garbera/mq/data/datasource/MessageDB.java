/*
 * Each query starts from byUser, which filters on the user id, and then adds a type filter: a set
 * of types with in, one type with eq, or notIn NOT_NOTICE_TYPES for notices. Counts and read
 * marking start from unRead, which adds a read-is-null-or-zero group, so each list and its unread
 * counter use the same type filter. markRead sets the flag to 1 on the loaded rows and writes them
 * back in one transaction. After that they drop out of every unread count.
 */
package com.garbera.mq.data.datasource;

import com.garbera.mq.common.Const;
import com.garbera.mq.common.MqApplication;
import com.garbera.mq.data.dao.Message;
import com.garbera.mq.data.dao.MessageDao;

import de.greenrobot.dao.query.QueryBuilder;

import java.util.List;

/**
 * Static access to the stored messages of a user, by the lists the message screens show: system
 * broadcasts with replies on topics and diaries, new followers, mall messages, and notices (every
 * other type). A message is unread while its read flag is null or 0.
 */
public class MessageDB {

    /**
     * Types shown in the message list itself, which opens system broadcasts, topics and diaries.
     */
    private static final Object[] TOPIC_AND_DIARY_TYPES = {Const.MessageStatus.SYSTEM_BRODCAST,
            Const.MessageStatus.TOPIC_REPLY, Const.MessageStatus.TOPIC_TO_REPLY,
            Const.MessageStatus.DIARY_REPLY, Const.MessageStatus.DIARY_TO_REPLY};

    /**
     * Types that are not notices: the ones above, new followers and mall messages.
     */
    private static final Object[] NOT_NOTICE_TYPES = {Const.MessageStatus.SYSTEM_BRODCAST,
            Const.MessageStatus.FOLLOW_NOTICE, Const.MessageStatus.TOPIC_REPLY,
            Const.MessageStatus.TOPIC_TO_REPLY, Const.MessageStatus.DIARY_REPLY,
            Const.MessageStatus.DIARY_TO_REPLY, Const.MessageStatus.MAll_MESSAGE};

    /**
     * Every method here reaches the table through this DAO of the application's DaoSession.
     */
    public static MessageDao getDao() {
        return MqApplication.getInstance().getDaoSession().getMessageDao();
    }

    /**
     * Replaces by primary key. Storing a message that is already kept overwrites the whole row,
     * read flag included.
     */
    public static void insertOrUpdate(Message message) {
        getDao().insertOrReplace(message);
    }

    public static void deleteById(String id) {
        getDao().deleteByKey(id);
    }

    /**
     * Newest first by created_at; follow notices and mall messages are left out.
     */
    public static List<Message> getTopicAndDiaryMsg(String userId) {
        return byUser(userId).where(MessageDao.Properties.Type.in(TOPIC_AND_DIARY_TYPES))
                .orderDesc(MessageDao.Properties.Created_at).list();
    }

    /**
     * notIn keeps every type outside NOT_NOTICE_TYPES, so any type not listed there ends up among
     * the notices.
     */
    public static List<Message> getNoticesByUserId(String userId) {
        return byUser(userId).where(MessageDao.Properties.Type.notIn(NOT_NOTICE_TYPES))
                .orderDesc(MessageDao.Properties.Created_at).list();
    }

    public static List<Message> getMallNoticesByUserId(String userId) {
        return byUser(userId).where(MessageDao.Properties.Type.eq(Const.MessageStatus.MAll_MESSAGE))
                .orderDesc(MessageDao.Properties.Created_at).list();
    }

    /**
     * Counts unread messages of all types and users' lists together. For example, 2 unread follow
     * notices and 3 unread notices give at least 5.
     */
    public static long getTotalUnRead(String userId) {
        return unRead(userId).count();
    }

    public static long getFriendsMessageUnRead(String userId) {
        return unRead(userId).where(MessageDao.Properties.Type.eq(Const.MessageStatus.FOLLOW_NOTICE)).count();
    }

    public static long getNoticesMessageUnRead(String userId) {
        return unRead(userId).where(MessageDao.Properties.Type.notIn(NOT_NOTICE_TYPES)).count();
    }

    public static long getMallMessageUnRead(String userId) {
        return unRead(userId).where(MessageDao.Properties.Type.eq(Const.MessageStatus.MAll_MESSAGE)).count();
    }

    /**
     * Only notices are marked. Unread follow, mall and topic messages still count in
     * getTotalUnRead.
     */
    public static void refreshNoticesUnReadToRead(String userId) {
        markRead(unRead(userId).where(MessageDao.Properties.Type.notIn(NOT_NOTICE_TYPES)).list());
    }

    /**
     * Only follow notices are marked; the other unread types keep their flags.
     */
    public static void refresFriendsUnReadToRead(String userId) {
        markRead(unRead(userId).where(MessageDao.Properties.Type.eq(Const.MessageStatus.FOLLOW_NOTICE)).list());
    }

    private static QueryBuilder<Message> byUser(String userId) {
        return getDao().queryBuilder().where(MessageDao.Properties.UserId.eq(userId));
    }

    private static QueryBuilder<Message> unRead(String userId) {
        QueryBuilder<Message> queryBuilder = byUser(userId);
        // The OR group is ANDed with the user condition. Read null or 0 counts as unread, and 1 or
        // any other value counts as read.
        return queryBuilder.whereOr(MessageDao.Properties.Read.isNull(), MessageDao.Properties.Read.eq(0));
    }

    /**
     * Changes the passed objects in place, then writes them all in one transaction.
     */
    private static void markRead(List<Message> messages) {
        for (Message message : messages) {
            message.setRead(1);
        }
        getDao().updateInTx(messages);
    }

}
