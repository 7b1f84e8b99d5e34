package com.garbera.mq.data.datasource;

import com.garbera.mq.common.MqApplication;
import com.garbera.mq.common.MqHelper;
import com.garbera.mq.data.dao.MyGoal;
import com.garbera.mq.data.dao.MyGoalDao;

import de.greenrobot.dao.query.QueryBuilder;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.UUID;

/**
 * Static access to the MY_GOAL table. Goals set without an account are kept under the user id
 * "visitor" until login moves them to the user. The current goal of a user is the one updated
 * last. AsynStatus tracks the sync: 0 or null to send, 1 sending, 2 sent, 3 failed, 4 ignored.
 */
public class GoalDB {

    private static final String VISITOR = "visitor";

    /** Kg lost a week at degree 1, 2 and 3, as BodyInfoActivity tells the user. */
    public static final float[] WEEK_LOSS = { 0.2f, 0.5f, 0.8f };

    public static MyGoalDao getDao() {
        return MqApplication.getInstance().getDaoSession().getMyGoalDao();
    }

    /**
     * Stores the goal as it is, with a new uuid when it has none and a fail count of 0 when unset,
     * and returns it. A null goal is returned as null.
     */
    public static MyGoal setMyGoal(MyGoal goal) {
        if (goal == null) {
            return null;
        }
        if (goal.getUuid() == null) {
            goal.setUuid(UUID.randomUUID().toString());
        }
        if (goal.getFailCount() == null) {
            goal.setFailCount(0);
        }
        getDao().insertOrReplace(goal);
        return goal;
    }

    /**
     * Works out the daily plan of the goal from its body data, gives it to the current user (or
     * the visitor) when it has no owner, then stores it like setMyGoal.
     */
    public static MyGoal setGoal(MyGoal goal) {
        if (goal == null) {
            return null;
        }
        if (goal.getUserId() == null) {
            goal.setUserId(MqHelper.hasUser() ? MqHelper.getUserId() : VISITOR);
        }
        countPlan(goal);
        return setMyGoal(goal);
    }

    public static MyGoal getVisitorGoal() {
        return getLatestGoal(VISITOR);
    }

    /**
     * The current goal of the logged-in user, or the visitor's when nobody is logged in.
     */
    public static MyGoal getUserGoal() {
        return getLatestGoal(MqHelper.getUserId());
    }

    public static ArrayList<MyGoal> getUserGoal(String userId) {
        return (ArrayList<MyGoal>) getDao().queryBuilder().where(MyGoalDao.Properties.UserId.eq(userId))
                .orderDesc(MyGoalDao.Properties.Updated_at).list();
    }

    public static MyGoal getVisitorOrLoginGoal() {
        if (MqHelper.hasUser()) {
            return getUserGoal();
        }
        return getVisitorGoal();
    }

    public static void deleteGoal(MyGoal goal) {
        getDao().delete(goal);
    }

    /**
     * The current user's goals still to send: status 0, 3 or null.
     */
    public static ArrayList<MyGoal> getUnsynAddWeight() {
        QueryBuilder<MyGoal> qb = getDao().queryBuilder();
        return (ArrayList<MyGoal>) qb.where(MyGoalDao.Properties.UserId.eq(MqHelper.getUserId()),
                qb.or(MyGoalDao.Properties.AsynStatus.eq(0), MyGoalDao.Properties.AsynStatus.eq(3),
                        MyGoalDao.Properties.AsynStatus.isNull())).list();
    }

    /**
     * Status 4 keeps the goal out of getUnsynAddWeight.
     */
    public static void ignoreGoalForSync(String uuid) {
        MyGoal goal = getDao().load(uuid);
        if (goal != null) {
            goal.setAsynStatus(4);
            setMyGoal(goal);
        }
    }

    /** Days to lose gap kg at the degree's weekly pace, rounded up: 5 kg at 0.5 kg a week take 70. */
    public static int countDays(float gap, int degree) {
        // in whole grams, so that a whole number of days stays whole
        long grams = Math.round(Math.max(gap, 0) * 1000);
        long pace = Math.round(WEEK_LOSS[degree - 1] * 1000);
        return (int) ((grams * 7 + pace - 1) / pace);
    }

    private static MyGoal getLatestGoal(String userId) {
        List<MyGoal> goals = getDao().queryBuilder().where(MyGoalDao.Properties.UserId.eq(userId))
                .orderDesc(MyGoalDao.Properties.Updated_at).limit(1).list();
        if (goals != null && !goals.isEmpty()) {
            return goals.get(0);
        }
        return null;
    }

    /**
     * base is the basal rate (Mifflin-St Jeor, sex 0 female) scaled by the activity level,
     * consumePerDay the exercise of that level, and intakePerDay what leaves the deficit that takes
     * the weight from start to goal in the goal's days, at 7.7 kcal a gram, the same rates as
     * AnalyseHelper.getPredictLost; the days follow from the weights at the degree's weekly pace.
     * Example: female, 60 kg, 165 cm, age 30, level 1, 5 kg at degree 1 (175 days) gives base 1716,
     * exercise 90 and intake 1496. The plan is left as it is when a value it needs is missing.
     */
    private static void countPlan(MyGoal goal) {
        try {
            float weight = Float.parseFloat(goal.getStartWeight().replace("Kg", "").replace("kg", ""));
            float goalWeight = Float.parseFloat(goal.getGoalWeight().replace("Kg", "").replace("kg", ""));
            if (goal.getDegree() != null && goal.getDegree() >= 1 && goal.getDegree() <= 3) {
                goal.setDays(countDays(weight - goalWeight, goal.getDegree()));
            }
            float height = Float.parseFloat(goal.getHeight().replace("CM", "").replace("cm", ""));
            SimpleDateFormat yearDF = new SimpleDateFormat("yyyy");
            Date birthDate = new SimpleDateFormat("yyyy-MM-dd").parse(goal.getBirthday());
            int age = Integer.parseInt(yearDF.format(new Date())) - Integer.parseInt(yearDF.format(birthDate));

            int potential = 90;
            float ratio = 1.3f;
            if (goal.getActivyIntensity() != null && goal.getActivyIntensity() == 2) {
                potential = 190;
                ratio = 1.5f;
            } else if (goal.getActivyIntensity() != null && goal.getActivyIntensity() == 3) {
                potential = 250;
                ratio = 1.8f;
            }
            float baseRate = weight * 10 + height * 6.25f - age * 5;
            baseRate += (goal.getSex() != null && goal.getSex() == 0) ? -161f : 5f;
            baseRate *= ratio;

            float deficit = 0;
            if (goal.getDays() != null && goal.getDays() > 0) {
                deficit = (weight - goalWeight) * 1000 * 7.7f / goal.getDays();
            }
            goal.setBase(Math.round(baseRate));
            goal.setConsumePerDay(potential);
            goal.setIntakePerDay(Math.round(baseRate - deficit));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
