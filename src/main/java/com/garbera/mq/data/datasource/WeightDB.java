/*
 * Stores body-weight records per user and tracks their upload state in the asynStatus column.
 * updateWeight derives a day key in GMT+8 from the creation time. When a row for that user and key
 * exists, it overwrites that row by reusing its _id and uuid, so a repeat entry on the same day
 * replaces the earlier one. The status moves through values the code sets and reads: null or 0
 * before any sync, 1 once weightBeginSyn picks a row up, 3 when checkUnSyncWeight finds it still
 * at 1, and 4 when ignoreWeightForSync marks it. deleteSyncSucceed removes the rows in any other
 * state, and updateSyncState and increaseFailCount record post outcomes per day key.
 */
package com.garbera.mq.data.datasource;

import com.garbera.mq.common.MqApplication;
import com.garbera.mq.common.MqHelper;
import com.garbera.mq.data.dao.DaoSession;
import com.garbera.mq.data.dao.MyWeight;
import com.garbera.mq.data.dao.MyWeightDao;
import com.garbera.mq.util.StringUtil;

import de.greenrobot.dao.query.Query;
import de.greenrobot.dao.query.QueryBuilder;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;
import java.util.UUID;

public class WeightDB {

    private static DaoSession daoSession = MqApplication.getInstance().getDaoSession();
    private static MyWeightDao myWeightDao = daoSession.getMyWeightDao();
    private static ArrayList<MyWeight> unsynAddDiary;

    /**
     * Uses the DAO's user-to-weights relation query. Returns null for a null user.
     */
    public static ArrayList<MyWeight> getMyWeights(String userId) {
        if (userId != null) {
            ArrayList<MyWeight> myWeights = (ArrayList<MyWeight>) myWeightDao._queryUser_MyWeightList(userId);
            return myWeights;
        }
        return null;
    }

    public static List<MyWeight> getMyWeight(String userId, Date startTime, Date endTime) {
        if (userId != null && startTime != null && endTime != null) {
            QueryBuilder<MyWeight> qb = myWeightDao.queryBuilder();
            // between includes both ends, and rows come oldest first. Null arguments return null.
            Query<MyWeight> query = qb.where(MyWeightDao.Properties.UserId.eq(userId), MyWeightDao.Properties.Created_at.between(startTime, endTime)).orderAsc(
                    MyWeightDao.Properties.Created_at).build();
            List<MyWeight> myWeightDB = query.list();
            if (myWeightDB != null) {
                return myWeightDB;
            }
        }
        return null;
    }

    public static MyWeight getMyWeight(String userId, String dateKey) {
        if (userId != null && dateKey != null) {
            QueryBuilder<MyWeight> qb = myWeightDao.queryBuilder();
            // Returns the newest row by creation time for that day key, or null when there is
            // none.
            Query<MyWeight> query = qb.where(MyWeightDao.Properties.UserId.eq(userId), MyWeightDao.Properties.Date_key.eq(dateKey)).orderDesc(
                    MyWeightDao.Properties.Created_at).limit(1).build();
            List<MyWeight> myWeightDB = query.list();
            if (myWeightDB != null && !myWeightDB.isEmpty()) {
                return myWeightDB.get(0);
            }
        }
        return null;
    }

    public static MyWeight getLatestWeight(String userId) {
        if (userId != null) {
            QueryBuilder<MyWeight> qb = myWeightDao.queryBuilder();
            Query<MyWeight> query = qb.where(MyWeightDao.Properties.UserId.eq(userId)).orderDesc(
                    MyWeightDao.Properties.Created_at).limit(1).build();
            List<MyWeight> myWeightDB = query.list();
            if (myWeightDB != null && !myWeightDB.isEmpty()) {
                return myWeightDB.get(0);
            }
        }
        return null;
    }

    public static MyWeight updateWeight(MyWeight weight) {
        if (weight != null) {
            // GMT+8:00
            SimpleDateFormat dateDF = new SimpleDateFormat("yyyy-MM-dd");
            // The day key is taken in GMT+8 whatever the device zone is. For example, a creation
            // time of 23:30 UTC falls on the next day's key.
            dateDF.setTimeZone(TimeZone.getTimeZone("GMT+8"));

            Date created_at = weight.getCreated_at();
            String date_key = weight.getDate_key();
            // A key the caller has already set takes precedence over the derived one.
            if (StringUtil.isNullOrEmpty(date_key) && created_at != null) {
                date_key = dateDF.format(created_at);
            }

            // With neither a key nor a creation time, nothing is saved and the weight comes back
            // unchanged.
            if (!StringUtil.isNullOrEmpty(date_key)) {// 判断是否含有该日期数据
                MyWeight mWeight = getMyWeight(weight.getUserId(), date_key);
                if (mWeight == null) {
                    // A new day's row gets a random uuid unless the caller supplied one.
                    // ignoreWeightForSync later finds rows by this uuid.
                    if (null == weight.getUuid()) {
                        weight.setUuid(UUID.randomUUID().toString());
                    }
                    weight.setDate_key(date_key);
                    // Defaulting to 0 gives increaseFailCount a number to add to.
                    if (null == weight.getFailCount()) {
                        weight.setFailCount(0);
                    }
                    myWeightDao.insertOrReplace(weight);
                } else {
                    // update
                    weight.setUuid(mWeight.getUuid());
                    // Taking the stored _id and uuid makes insertOrReplace overwrite that day's
                    // row, and any uuid that came in is discarded.
                    weight.set_id(mWeight.get_id());
                    weight.setDate_key(date_key);
                    if (null == weight.getFailCount()) {
                        weight.setFailCount(0);
                    }
                    myWeightDao.insertOrReplace(weight);
                }
            }

        }

        return weight;
    }

    /***
     * 获取未同步体重数据
     */
    public static List<MyWeight> getUnSyncWeight() {
        // "visitor" is the owner id used while no user is present. This selects status 0 or null
        // only, while getUnsynAddWeight also includes status 3.
        String userId = "visitor";
        if (MqHelper.hasUser()) {
            userId = MqHelper.getUserId();
        }
        QueryBuilder<MyWeight> qb = myWeightDao.queryBuilder();
        return qb.where(MyWeightDao.Properties.UserId.eq(userId), qb.or(MyWeightDao.Properties.AsynStatus.eq(0), MyWeightDao.Properties.AsynStatus.isNull())).list();
    }

    /***
     * 体重数据，如果状态为1，在此处取出，设置为状态3
     */
    public static void checkUnSyncWeight(String userId) {
        // Rows still at 1 when this runs move to 3, so getSyncFailureWeight returns them and the
        // next weightBeginSyn picks them up again.
        ArrayList<MyWeight> weights = (ArrayList<MyWeight>) myWeightDao.queryBuilder().where(MyWeightDao.Properties.UserId.eq(userId), MyWeightDao.Properties.AsynStatus.eq(1))
                .list();
        if (null != weights) {
            for (MyWeight weight : weights) {
                weight.setAsynStatus(3);
                if (null == weight.getFailCount()) {
                    weight.setFailCount(0);
                }
                myWeightDao.insertOrReplace(weight);
            }
        }
    }

    public static void weightBeginSyn(String userId) {
        QueryBuilder<MyWeight> qb = myWeightDao.queryBuilder();
        // Marks rows at 0, 3 or null as 1, one write per row. getUnsynAddWeight selects the same
        // set, so it must be read before this call or it comes back empty.
        ArrayList<MyWeight> weights = (ArrayList<MyWeight>) qb.where(MyWeightDao.Properties.UserId.eq(userId), qb.or(MyWeightDao.Properties.AsynStatus.eq(0), MyWeightDao.Properties.AsynStatus.eq(3),
                MyWeightDao.Properties.AsynStatus.isNull())).list();
        for (MyWeight weight : weights) {
            weight.setAsynStatus(1);
            if (null == weight.getFailCount()) {
                weight.setFailCount(0);
            }
            myWeightDao.insertOrReplace(weight);
        }
    }

    public static ArrayList<MyWeight> getUnsynAddWeight(String userId) {
        QueryBuilder<MyWeight> qb = myWeightDao.queryBuilder();
        ArrayList<MyWeight> weights = (ArrayList<MyWeight>) qb.where(MyWeightDao.Properties.UserId.eq(userId), qb.or(MyWeightDao.Properties.AsynStatus.eq(0), MyWeightDao.Properties.AsynStatus.eq(3),
                MyWeightDao.Properties.AsynStatus.isNull())).list();
        return weights;
    }

    /***
     * 获取同步失败的体重数据
     *
     * @return
     */
    public static List<MyWeight> getSyncFailureWeight() {
        String userId = "visitor";
        if (MqHelper.hasUser()) {
            userId = MqHelper.getUserId();
        }
        return myWeightDao.queryBuilder().where(MyWeightDao.Properties.UserId.eq(userId), MyWeightDao.Properties.AsynStatus.eq(3)).list();
    }

    /***
     * 忽略体重数据的同步
     *
     * @param uuid
     */
    public static void ignoreWeightForSync(String uuid) {
        // unique() expects at most one row for this user and uuid. Status 4 is not selected by any
        // sync query here, and deleteSyncSucceed keeps such rows.
        MyWeight weight = myWeightDao.queryBuilder().where(MyWeightDao.Properties.UserId.eq(MqHelper.getUserId()), MyWeightDao.Properties.Uuid.eq(uuid)).unique();
        if (null != weight) {
            weight.setAsynStatus(4);
            if (null == weight.getFailCount()) {
                weight.setFailCount(0);
            }
            myWeightDao.insertOrReplace(weight);
        }

    }

    public static String getTodayWeight(String userId) {
        String todayWeight = "";
        try {
            QueryBuilder<MyWeight> qb = myWeightDao.queryBuilder();

            Date now = new Date();
            SimpleDateFormat dateDF = new SimpleDateFormat("yyyy-MM-dd");
            // Formatting and parsing back cuts the current time to midnight in the device zone.
            // The range runs from that midnight up to, but not including, the next one, which is
            // not the GMT+8 day used for day keys.
            Date date = dateDF.parse(dateDF.format(now));
            Calendar cal = Calendar.getInstance();
            cal.setTime(date);
            cal.add(Calendar.DAY_OF_YEAR, 1);
            Date date1 = dateDF.parse(dateDF.format(cal.getTime()));
            ArrayList<MyWeight> weights = (ArrayList<MyWeight>) qb.where(MyWeightDao.Properties.UserId.eq(userId),
                    qb.and(MyWeightDao.Properties.Created_at.ge(date), MyWeightDao.Properties.Created_at.lt(date1))).orderDesc(MyWeightDao.Properties.Created_at).limit(1).list();
            // Returns "" when there is no weight today, and also when parsing fails.
            if (weights.size() > 0) {
                todayWeight = weights.get(0).getWeight();
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return todayWeight;
    }

    public static String getHistoryWeight(String userId) {
        String historyWeight = "";
        QueryBuilder<MyWeight> qb = myWeightDao.queryBuilder();
        // Loads all of the user's rows newest first only to take the first one. Returns "" when
        // the user has none.
        ArrayList<MyWeight> weights = (ArrayList<MyWeight>) qb.where(MyWeightDao.Properties.UserId.eq(userId)).orderDesc(MyWeightDao.Properties.Created_at).list();
        if (null != weights && weights.size() > 0) {
            historyWeight = weights.get(0).getWeight();
        }
        return historyWeight;
    }

    public static void deleteAll() {
        // Removes the rows of every user, including visitor rows.
        myWeightDao.deleteAll();
    }

    public static void delete(MyWeight weight) {
        myWeightDao.delete(weight);
    }

    /**
     * Deletes the user's rows except those at status 0, 3 or 4. In SQL a null status matches no
     * notEq, so those rows are kept too.
     */
    public static void deleteSyncSucceed(String userId) {
        ArrayList<MyWeight> weights = (ArrayList<MyWeight>) myWeightDao.queryBuilder().where(MyWeightDao.Properties.UserId.eq(userId), MyWeightDao.Properties.AsynStatus.notEq(0), MyWeightDao.Properties.AsynStatus.notEq(3),
                MyWeightDao.Properties.AsynStatus.notEq(4)).list();
        if (null != weights) {
            for (MyWeight weight : weights) {
                myWeightDao.delete(weight);
            }
        }

    }

    /**
     * Sets the sync status of the current user's weight for the day key, after a post.
     */
    public static void updateSyncState(String dateKey, int state) {
        // Changes every row with this day key for the current user, then writes them all in one
        // transaction.
        List<MyWeight> weights = myWeightDao.queryBuilder().where(MyWeightDao.Properties.UserId.eq(MqHelper.getUserId()), MyWeightDao.Properties.Date_key.eq(dateKey)).list();
        for (MyWeight weight : weights) {
            weight.setAsynStatus(state);
        }
        myWeightDao.updateInTx(weights);
    }

    /**
     * Counts one more failed post on the current user's weight for the day key.
     */
    public static void increaseFailCount(String dateKey) {
        List<MyWeight> weights = myWeightDao.queryBuilder().where(MyWeightDao.Properties.UserId.eq(MqHelper.getUserId()), MyWeightDao.Properties.Date_key.eq(dateKey)).list();
        for (MyWeight weight : weights) {
            // A null count is treated as 0, so null becomes 1 and 2 becomes 3.
            weight.setFailCount(weight.getFailCount() == null ? 1 : weight.getFailCount() + 1);
        }
        myWeightDao.updateInTx(weights);
    }
}
