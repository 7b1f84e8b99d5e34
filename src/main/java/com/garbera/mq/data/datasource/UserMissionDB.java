/*
 * Keeps a local greenDAO copy of the current user's missions and their tasks, all tagged with one
 * shared static timestamp that marks the latest sync batch. Incoming MissionUser records are
 * merged with stored rows, so local alarm status, creation time, task check state and changed
 * times survive a refresh. Each task then gets an absolute start time and an alarm flag before it
 * is written. Doing and done reads match only rows with the current timestamp, and
 * cleanUserMissions deletes the user's rows with a lower one. Calling setTimestamp before writing
 * a new batch, and cleanUserMissions after it, therefore leaves only that batch.
 */
package com.garbera.mq.data.datasource;

import com.garbera.mq.common.MqApplication;
import com.garbera.mq.common.MqHelper;
import com.garbera.mq.data.dao.DaoSession;
import com.garbera.mq.data.dao.MissionTask;
import com.garbera.mq.data.dao.MissionTaskDao;
import com.garbera.mq.data.dao.UserMission;
import com.garbera.mq.data.dao.UserMissionDao;
import com.garbera.mq.data.model.MissionTasks;
import com.garbera.mq.data.model.MissionUser;
import com.garbera.mq.util.StringUtil;
import com.garbera.mq.util.TimeUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class UserMissionDB {
    /**
     * Batch marker written onto every mission and task saved here. It stays 0 until the static
     * block or setTimestamp assigns it.
     */
    private static long timestamp;
    private static DaoSession daoSession = MqApplication.getInstance().getDaoSession();
    private static UserMissionDao userMissionDao = daoSession.getUserMissionDao();
    private static MissionTaskDao missionTaskDao = daoSession.getMissionTaskDao();

    static {
        // Restores the marker from the newest stored mission so that doing and done reads after a
        // restart still match the last written batch.
        getLastTimeStamp();
    }

    /**
     * Reads the current user's highest-timestamp mission. If that row has no timestamp, a fresh
     * one is taken from the clock. If the user has no rows, timestamp keeps its value, which is 0
     * on first load.
     */
    private static void getLastTimeStamp() {
        String where = "where user_id=? order by timestamp desc limit 1";
        ArrayList<UserMission> userMissions = (ArrayList<UserMission>) userMissionDao.queryRaw(where,
                String.valueOf(MqHelper.getUserId()));
        if (null != userMissions && !userMissions.isEmpty()) {
            UserMission mission = userMissions.get(0);
            if (null != mission && null != mission.getTimestamp()) {
                timestamp = mission.getTimestamp();
            } else {
                setTimestamp();
            }
        }

    }

    /**
     * Writes nothing at all while no user id is available, so no mission is stored without an
     * owner.
     */
    public static void updateUserMission(MissionUser[] userMissions) {
        if (null != userMissions && userMissions.length > 0 && null != MqHelper.getUserId()) {
            for (int i = 0; i < userMissions.length; i++) {
                updateUserMission(userMissions[i]);
            }
        }
    }

    public static void updateUserMission(MissionUser userMission) {
        if (null != userMission) {
            String userId = MqHelper.getUserId();
            if (userId != null) {

                // When either field is missing, both are copied from the stored row with the same
                // _id wherever that row has them. A stored creation time can therefore replace one
                // that came in.
                if (null == userMission.getAlarmStatus() || null == userMission.getCreatime()) {
                    UserMission mMission = userMissionDao.load(userMission.get_id());
                    if (null != mMission && null != mMission.getAlarmStatus()) {
                        userMission.setAlarmStatus(mMission.getAlarmStatus());
                    }
                    if (null != mMission && null != mMission.getCreatime()) {
                        userMission.setCreatime(mMission.getCreatime());
                    }
                }

                if (null == userMission.getAlarmStatus()) {
                    // A new mission defaults to 1, and updateTasks only gives tasks an alarm when
                    // this is above 0.
                    userMission.setAlarmStatus(1);
                }

                if (null == userMission.getCreatime()) {
                    // getDoingMissions and getDoneMissions sort by this value, newest first.
                    userMission.setCreatime(System.currentTimeMillis());
                }

                userMission.setUserId(userId);
                // Stamping the current batch keeps the mission visible to the doing and done
                // queries and out of cleanUserMissions' delete.
                userMission.setTimestamp(timestamp);
                userMissionDao.insertOrReplace(userMission);
                // The mission row is written first, then every task in every progress group goes
                // through updateTasks with this mission as its parent.
                ArrayList<MissionTasks> progress = userMission.getProgress();
                if (progress != null && progress.size() > 0) {
                    for (int i = 0; i < progress.size(); i++) {
                        MissionTasks tasks = progress.get(i);
                        if (null != tasks) {
                            ArrayList<MissionTask> arr = tasks.getTasks();
                            if (null != arr && arr.size() > 0) {
                                for (int j = 0; j < arr.size(); j++) {
                                    updateTasks(userMission, arr.get(j));
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Merges one task into the newest stored row for the same user, mission and task name, then
     * writes it with the current batch timestamp. It returns the same task object it was given.
     */
    private static MissionTask updateTasks(UserMission userMission, MissionTask task) {
        if (null != task && null != userMission) {
            String taskName = task.getTask();
            String userId = MqHelper.getUserId();
            String missionId = userMission.get_id();
            String startTime = userMission.getStarted_at();
            // Cutoff one second before now. A task whose computed start is earlier than this
            // counts as already past and gets no alarm.
            long older1Sec = System.currentTimeMillis() - 1000;

            ArrayList<MissionTask> list = (ArrayList<MissionTask>) missionTaskDao.queryBuilder()
                    .where(MissionTaskDao.Properties.UserId.eq(userId),
                            MissionTaskDao.Properties.MissionId.eq(missionId),
                            MissionTaskDao.Properties.Task.eq(taskName))
                    .orderDesc(MissionTaskDao.Properties.Timestamp).limit(1).list();
            if (null != list && !list.isEmpty()) {
                MissionTask mTask = list.get(0);
                if (null != mTask) {
                    // Reusing the stored row id makes insertOrReplace overwrite that row instead
                    // of adding a second one for the same task.
                    task.setId(mTask.getId());
                    String timeChanged = mTask.getTimeChanged();
                    if (null != timeChanged && !timeChanged.isEmpty()) {
                        task.setTimeChanged(timeChanged);
                    } // 拉取到的数据本来可能就是修改过的
                    if (null == task.getIsChecked()) {
                        if (null == mTask.getIsChecked()) {
                            task.setIsChecked(false);
                        } else {
                            task.setIsChecked(mTask.getIsChecked());
                        }
                    } // 本地数据勾选要保持住哟
                }
            }
            // A task with no stored row and no incoming check state defaults to unchecked.
            if (null==task.getIsChecked()){
                    task.setIsChecked(false);
                }
            task.setUserId(userId);
            task.setMissionId(missionId);
            task.setStart_date(startTime);
            task.setTimestamp(UserMissionDB.timestamp);
            // Must follow setStart_date, because getTaskStartTime reads the start date, day, time
            // and changed time from the task.
            long startOfTask = getTaskStartTime(task);
            task.setStartTime(startOfTask);
            // Alarm is 1 only when the mission's alarm status is above 0 and the task starts at or
            // after now minus one second. For example, with mission status 1 and a task at 10:00,
            // it is 1 when written at 09:00 and 0 when written at 11:00.
            if (userMission.getAlarmStatus() > 0) {
                if (startOfTask < older1Sec) {
                    task.setAlarmStatus(0);
                } else {
                    task.setAlarmStatus(1);
                }
            } else {
                task.setAlarmStatus(0);
            }
            missionTaskDao.insertOrReplace(task);
        }
        return task;
    }


    /**
     * Rewrites each task from the mission's getTasks relation through updateTasks, then writes the
     * mission. Unlike the MissionUser overload, it does not restamp the batch or default the alarm
     * status or creation time.
     */
    public static void updateUserMission(UserMission userMission) {
        if (null != userMission) {
            ArrayList<MissionTask> tasks = (ArrayList<MissionTask>) userMission.getTasks();
            if (null != tasks) {
                for (MissionTask task : tasks) {
                    updateTasks(userMission, task);
                }
            }
        }
        userMissionDao.insertOrReplace(userMission);
    }


    /**
     * Start = start_date plus (day - 1) days, at timeChanged, else time, else 00:00, in the
     * device's default time zone. For example, day 3 adds 2 calendar days. Returns
     * 0 for a null task or an unparsable time.
     */
    public static long getTaskStartTime(MissionTask task) {
        long result = 0;
        if (null != task) {
            int day = task.getDay();
            String time = task.getTimeChanged();
            if (null == time || time.isEmpty()) {
                time = task.getTime();
            }
            // day 1 keeps the start date itself. Calendar carries past month ends, so the 30th of
            // a 31-day month with day 3 gives the 1st of the next month.
            long startTime = TimeUtils.getyyyyMMdd(task.getStart_date()).getTime();
            Calendar calendar = Calendar.getInstance();
            calendar.setTimeInMillis(startTime);
            calendar.add(Calendar.DAY_OF_MONTH, day - 1);
            // Formatting back to yyyy-MM-dd drops the time of day, so the task's own HH:mm can be
            // joined on, for example "07:30" giving 07:30 local time on that day.
            String realDay = new SimpleDateFormat("yyyy-MM-dd").format(calendar.getTime());
            if (null == time || time.isEmpty()) {
                time = "00:00";
            }
            SimpleDateFormat formater = new SimpleDateFormat("yyyy-MM-dd HH:mm");
            try {
                Date myDate = formater.parse(realDay + " " + time);
                if (myDate != null) {
                    result = myDate.getTime();
                }
            } catch (ParseException e) {
                // On a parse failure result stays 0, which lies before any cutoff, so updateTasks
                // sets the task's alarm to 0.
                e.printStackTrace();
            }

        }

        return result;
    }

    /**
     * Starts a new batch. Rows written earlier now hold a smaller value, so the doing and done
     * reads stop returning them and cleanUserMissions removes them.
     */
    public static void setTimestamp() {
        timestamp = System.currentTimeMillis();
    }

    /**
     * Deletes every mission of the current user from earlier batches, along with that mission's
     * tasks through delUserMission.
     */
    public static void cleanUserMissions() {
        String where = "where user_id=? and timestamp<" + timestamp;
        ArrayList<UserMission> userMissions = (ArrayList<UserMission>) userMissionDao.queryRaw(where,
                String.valueOf(MqHelper.getUserId()));
        if (null != userMissions && !userMissions.isEmpty()) {
            for (UserMission mission : userMissions) {
                delUserMission(mission);
            }
        }
    }

    /**
     * Status 0 missions of the current batch only, newest created first.
     */
    public static ArrayList<UserMission> getDoingMissions() {
        String where = "where user_id=? and status=0 and timestamp="
                + timestamp + " order by creatime desc";
        ArrayList<UserMission> userMissions = (ArrayList<UserMission>) userMissionDao
                .queryRaw(where, String.valueOf(MqHelper.getUserId()));
        return userMissions;
    }

    public static ArrayList<UserMission> getDoneMissions() {
        String where = "where user_id=? and status=1 and timestamp="
                + timestamp + " order by creatime desc";
        ArrayList<UserMission> userMissions = (ArrayList<UserMission>) userMissionDao
                .queryRaw(where, String.valueOf(MqHelper.getUserId()));
        return userMissions;
    }

    /**
     * Tasks of the current user with alarm 1, status 0 and a start strictly after currentTime,
     * soonest first, so the first element is the next one due. There is no batch filter, so tasks
     * from older batches count until they are cleaned.
     */
    public static ArrayList<MissionTask> getAlarmMissionTasks(long currentTime) {
        String where = "where user_id=?"
                + " and alarm_status=1 and status=0 and start_time>" + currentTime
                + " order by start_time";
        ArrayList<MissionTask> missionTasks = (ArrayList<MissionTask>) missionTaskDao
                .queryRaw(where, String.valueOf(MqHelper.getUserId()));
        return missionTasks;
    }

    public static UserMission getUserMission(String missionId) {
        return userMissionDao.load(missionId);
    }

    public static MissionTask getMissionTask(long taskId) {
        return missionTaskDao.load(taskId);
    }

    /**
     * Matches the task column alone, across all users and missions. The query has no order, so
     * with several matches the row returned is not fixed.
     */
    public static MissionTask getMissionTask(String taskId) {
        if (null != taskId) {
            List<MissionTask> list = missionTaskDao.queryBuilder()
                    .where(MissionTaskDao.Properties.Task.eq(taskId)).list();
            if (null != list && !list.isEmpty()) {
                return list.get(0);
            }
        }

        return null;
    }

    public static MissionTask getMissionTask(String taskId, String missionId) {
        if (null != taskId && null != missionId) {
            List<MissionTask> list = missionTaskDao.queryBuilder()
                    .where(MissionTaskDao.Properties.Task.eq(taskId),
                            MissionTaskDao.Properties.MissionId.eq(missionId)).list();
            if (null != list && !list.isEmpty()) {
                return list.get(0);
            }
        }

        return null;
    }

    /**
     * Matches the Mission column, not the _id key that getUserMission loads by.
     */
    public static UserMission getUserMissionByMissionId(String MissionId) {
        if (null != MissionId) {
            List<UserMission> list = userMissionDao.queryBuilder()
                    .where(UserMissionDao.Properties.Mission.eq(MissionId)).list();
            if (null != list && !list.isEmpty()) {
                return list.get(0);
            }
        }

        return null;
    }

    public static UserMission getUserMissionBy_Id(String _Id) {
        // A null or empty id returns null without querying.
        if (!StringUtil.isNullOrEmpty(_Id)) {
            List<UserMission> list = userMissionDao.queryBuilder()
                    .where(UserMissionDao.Properties._id.eq(_Id)).list();
            if (null != list && !list.isEmpty()) {
                return list.get(0);
            }
        }

        return null;
    }

    public static void delUserMission(String missionId) {
        if (null != missionId && !missionId.isEmpty()) {
            UserMission userMission = getUserMission(missionId);
            delUserMission(userMission);
        }

    }

    /**
     * Deletes the tasks reached through the getTasks relation one by one, then the mission row
     * itself.
     */
    public static void delUserMission(UserMission userMission) {
        if (null != userMission) {
            ArrayList<MissionTask> taskArr = (ArrayList<MissionTask>) userMission.getTasks();
            if (null != taskArr && !taskArr.isEmpty()) {
                for (MissionTask task : taskArr) {
                    missionTaskDao.delete(task);
                }
            }
            userMissionDao.delete(userMission);
        }

    }

    /**
     * Loads by row id and does nothing when no such row exists. It uses update, not insert.
     */
    public static void updateAlarmStatus(long id, int newStatus) {
        MissionTask missionTask = daoSession.getMissionTaskDao().load(id);
        if (null != missionTask) {
            missionTask.setAlarmStatus(newStatus);
            daoSession.getMissionTaskDao().update(missionTask);
        }
    }

    public static void updateMissionTask(MissionTask newTask) {
        if (null != newTask) {
            missionTaskDao.insertOrReplace(newTask);
        }
    }

    public static void updateMissionTasks(List<MissionTask> list) {
        if (null != list) {
            // Updates all rows in one transaction. The rows are expected to exist already, since
            // update does not insert.
            missionTaskDao.updateInTx(list);
        }
    }

    /**
     * Counts the user's tasks whose start time lies from TimeUtils.getStartTime() up to now, both
     * ends included. Done means status 1, anything else status 0.
     */
    public static long countTask(String userId, Boolean isDone) {
        long currentTimeMillis = System.currentTimeMillis();
        long count = 0;
        if (isDone) {
            count = missionTaskDao
                    .queryBuilder()
                    .where(MissionTaskDao.Properties.UserId.eq(userId),
                            MissionTaskDao.Properties.Status.eq(1),
                            MissionTaskDao.Properties.StartTime.le(currentTimeMillis),
                            MissionTaskDao.Properties.StartTime.ge(TimeUtils.getStartTime()))
                    .count();

        } else {
            count = missionTaskDao
                    .queryBuilder()
                    .where(MissionTaskDao.Properties.UserId.eq(userId),
                            MissionTaskDao.Properties.Status.eq(0),
                            MissionTaskDao.Properties.StartTime.le(currentTimeMillis),
                            MissionTaskDao.Properties.StartTime.ge(TimeUtils.getStartTime()))
                    .count();

        }
        return count;
    }
}
