/*
 * Records and deletes daily body-weight entries, keeps the stored user's weight and BMI current,
 * and checks weights against the current goal. updateWeightLine either saves a new entry owned by
 * the user or by "visitor", or deletes that day's entry and leaves a per-day delete marker for
 * syncing. Entries for today also update the User record through saveUserWeight. The goal checks
 * parse weight strings by stripping the "Kg" suffix, and updateReachedGoal marks a goal finished
 * and reports it when a token exists.
 */
package com.garbera.mq.manager;

import android.content.Context;

import com.garbera.mq.common.MqApplication;
import com.garbera.mq.common.MqHelper;
import com.garbera.mq.data.dao.DeleteReocrd;
import com.garbera.mq.data.dao.DeleteReocrdDao;
import com.garbera.mq.data.dao.MyGoal;
import com.garbera.mq.data.dao.MyWeight;
import com.garbera.mq.data.dao.User;
import com.garbera.mq.data.datasource.GoalDB;
import com.garbera.mq.data.datasource.UserDB;
import com.garbera.mq.data.datasource.WeightDB;
import com.garbera.mq.data.net.UserNet;
import com.garbera.mq.util.PrefManager;
import com.garbera.mq.util.StringUtil;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;
import java.util.UUID;

import unnamed.GoalSyncCallback;

public class WeightManager {
    private static Context context = MqApplication.getInstance().getBaseContext();
    /**
     * Suffix stripped before parsing in hasReachedTargetWeight; isNeedResetGoal strips the same
     * literal directly.
     */
    private static String weightUnit = "Kg";
    /**
     * 更新身体指标（包括录入和删除）
     *
     * @param created_at
     * @param weight
     * @return
     */
    public static MyWeight updateWeightLine(Date created_at, String weight, boolean failSync) {
        // Stays null on the delete path (null or empty weight), so callers get an entry back only
        // when one was saved.
        MyWeight myWeight = null;
        // yyyyMMdd is used for the comparison with today and as the delete marker key. yyyy-MM-dd
        // is used for the lookup. Both read GMT+8 days, as the weights are stored.
        SimpleDateFormat dari_date = new SimpleDateFormat("yyyyMMdd");
        SimpleDateFormat sd = new SimpleDateFormat("yyyy-MM-dd");
        dari_date.setTimeZone(TimeZone.getTimeZone("GMT+8"));
        sd.setTimeZone(TimeZone.getTimeZone("GMT+8"));
        // Both days are read in GMT+8, so an entry created at 23:30 UTC counts as the next day
        // here.
        String curDate = dari_date.format(created_at);
        String today = dari_date.format(new Date());
        if (!StringUtil.isNullOrEmpty(weight)) {
            MyWeight mWeight = new MyWeight();
            String id = UUID.randomUUID().toString();
            mWeight.setUuid(id);
            if (MqHelper.hasUser())
                mWeight.setUserId(MqHelper.getUserId());
            else
                mWeight.setUserId("visitor");
            mWeight.setWeight(weight);
            mWeight.setUpdate_at(new Date());
            mWeight.setCreated_at(created_at);
            // A failed sync is stored with status 2, otherwise 0; the fail counter always starts
            // at 0.
            if (failSync) { // 同步失败
                mWeight.setAsynStatus(2);// 同步异常
            } else { // 同步成功
                mWeight.setAsynStatus(0);// 成功同步
            }
            mWeight.setFailCount(0);

            myWeight = com.garbera.mq.data.datasource.WeightDB.updateWeight(mWeight);

            // Only an entry for today's GMT+8 day refreshes "weight_today" and the user's weight
            // and BMI; back-dated entries leave them alone.
            if (curDate != null && today != null
                    && curDate.equals(today)) {
                PrefManager.getInstance().setString("weight_today",
                        today);
                saveUserWeight(weight);
            }
        } else {
            // Looks up the owner's entry for that day; when there is none, nothing is deleted and
            // no marker is written.
            MyWeight mWeights = com.garbera.mq.data.datasource.WeightDB.getMyWeight(
                    MqHelper.hasUser() ? MqHelper.getUserId() : "visitor", sd.format(created_at));
            if (mWeights != null) {
                com.garbera.mq.data.datasource.WeightDB.delete(mWeights);
                // Markers are keyed by day and type "weight" only, so at most one is inserted per
                // day, whoever owned the entry.
                long count = MqApplication.getInstance().getDaoSession()
                        .getDeleteReocrdDao().queryBuilder()
                        .where(DeleteReocrdDao.Properties.DateKey.eq(curDate), DeleteReocrdDao.Properties.RecordType.eq("weight")).count();
                // 同步删除
                if (count == 0) {
                    DeleteReocrd deleteReocrd = new DeleteReocrd();
                    deleteReocrd.setDateKey(curDate);
                    deleteReocrd.setRecordType("weight");
                    MqApplication.getInstance().getDaoSession().getDeleteReocrdDao()
                            .insertOrReplace(deleteReocrd);
                }
            }
        }

        return myWeight;
    }

    private static void saveUserWeight(String weight) {
        // Returns without changes when there is no user id or no stored user.
        String user_id = MqHelper.getUserId();
        if (user_id == null || user_id.equals("")) {
            return;
        }

        User user = UserDB.getById(user_id);
        if (user == null) {
            return;
        }

        user.setWeight(weight);
        if (user.getHeight() != null) {
            float f_h = 0;
            // Height "170CM" and weight "65Kg" give 170×170 = 28900 and BMI 65×10000/28900 ≈
            // 22.49; a value that doesn't parse as a number throws NumberFormatException.
            f_h = Float.valueOf(user.getHeight().split("CM")[0])
                    * Float.valueOf(user.getHeight().split("CM")[0]);
            float bmi = Float.valueOf(weight.split("Kg")[0])
                    * 10000 / f_h;
            user.setBmi(bmi);
        }

        UserDB.insertOrUpdate(user);
    }

    /**
     * 是否达到目标体重
     *
     * @param weight
     * @return
     */
    public static boolean hasReachedTargetWeight(String weight, MyGoal myGoal) {
        // 减重组达到目标
        if (myGoal != null && !"".equals(weight)) {
            // True only for a weight-loss goal (start above goal) once the current weight is at or
            // below the goal: start 70Kg, goal 60Kg, current 59.5Kg gives true, and current 61Kg
            // gives false. A null weight, goal or start weight gives false.
            String goalWeightString = myGoal.getGoalWeight();
            String startWeightString = myGoal.getStartWeight();

            if (goalWeightString != null && startWeightString != null) {
                // 获得所有的重量数据
                goalWeightString = goalWeightString.replace(weightUnit, "");// 目标体重
                // 之前体重
                float startWeight = Float.parseFloat(startWeightString
                        .replace(weightUnit, ""));
                float goalWeight = Float.parseFloat(goalWeightString);

                if (weight != null) {
                    weight = weight.replace(weightUnit,
                            "");// 当前体重
                    if (!weight.equals("")) {
                        float currentWeight = Float.parseFloat(weight);
                        return startWeight > goalWeight
                                && currentWeight <= goalWeight;
                    }

                }
            }
        }
        return false;
    }

    /**
     * 判断是否需要重新制定目标
     *
     * @param weight
     * @return
     */
    public static boolean isNeedResetGoal(String weight, MyGoal myGoal) {
        // Triggers when the current weight is at least 5 above the start: start 60Kg, current 65Kg
        // gives 65 − 5 = 60 ≥ 60.
        if (myGoal != null && weight != null && !weight.equals("")) {
            String startWeightString = myGoal.getStartWeight();
            if (startWeightString != null) {
                float startWeight = Float.parseFloat(startWeightString
                        .replace("Kg", ""));
                if (weight != null
                        && (Float.parseFloat(weight.replace("Kg", "")) - 5 >= startWeight)) {
                    int number_of_alert = PrefManager.getInstance().get()
                            .getInt("number_of_alert", 0);
                    // A positive "number_of_alert" count absorbs one trigger and is decremented;
                    // at 0 every trigger returns true and the count stays unchanged.
                    if (number_of_alert > 0) {
                        number_of_alert--;
                        PrefManager.getInstance().setInt(
                                "number_of_alert", number_of_alert);
                        return false;
                    } else {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    /**
     * 将目标设置成已经结束，并进行同步
     *
     * @param goal
     */
    public static void updateReachedGoal(MyGoal goal) {
        // The goal is stored as finished (status 1) with sync status 0; the server report is sent
        // whenever a token exists, even when goal is null.
        if (goal != null) {
            goal.setStatus(1);
            goal.setAsynStatus(0);
            GoalDB.setMyGoal(goal);
        }
        if (MqHelper.hasToken()) {
            UserNet.getInstance().reachMyGoal(new GoalSyncCallback(goal));
        }
    }
}
