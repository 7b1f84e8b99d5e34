/*
 * Recomputes one day's calorie intake and expenditure from food, sport and mission records and
 * saves the totals in that day's MyRecords row. reCountCalory turns a millisecond timestamp into a
 * date and passes it to updateDailyCalory. updateDailyCalory sums only the sides the change type
 * asks for. It posts an UpdateTodayCalory event only when that day is today, then writes the
 * record. The single instance holds the application context, and destroy clears it so the next
 * getInstance builds a fresh one.
 */
package com.garbera.mq.service;

import android.content.Context;

import com.garbera.mq.common.MqApplication;
import com.garbera.mq.common.MqHelper;
import com.garbera.mq.data.dao.MyRecords;
import com.garbera.mq.data.dao.PendingFood;
import com.garbera.mq.data.dao.PendingSport;
import com.garbera.mq.data.dao.ShowMission;
import com.garbera.mq.data.datasource.MyRecordsDB;
import com.garbera.mq.event.UpdateTodayCalory;
import com.garbera.mq.manager.RecordManager;
import com.garbera.mq.util.LogUtils;

import de.greenrobot.event.EventBus;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class UserCaloricChangeInstance {

    private Context context;

    /**
     * Created lazily by getInstance and set back to null by destroy.
     */
    private static UserCaloricChangeInstance instance = null;

    private UserCaloricChangeInstance() {
        context = MqApplication.getInstance().getApplicationContext();
    }

    public static UserCaloricChangeInstance getInstance() {
        if (instance == null) {
            instance = new UserCaloricChangeInstance();
        }
        return instance;
    }

    public static void destroy() {
        if (instance != null) {
            instance = null;
        }
    }

    /**
     * changeId is read as epoch milliseconds; zero or negative values do nothing, so no totals are
     * recalculated and no record is written.
     */
    public void reCountCalory(long changeId, int changeType) {

        if (changeId > 0) {
            Date date=new Date(changeId);
            updateDailyCalory(date, changeType);
        }
    }

    /**
     * 更新当日热量
     * changeType: 1 = 消耗, 2 = 摄入, 3 = 全部
     *
     * @param changeDate
     */
    private void updateDailyCalory(Date changeDate, int changeType) {

        // A side that the change type does not ask for stays 0, but it is also never copied into
        // the record or the event.
        int takeIn = 0, takeOut = 0;
        LogUtils.logAppendToFile("countcalorylog", "changeType:" + changeType);
        // The "yyyyMMdd" key is used for every record lookup and, further down, to test whether
        // the changed day is today.
        SimpleDateFormat sdf3 = new SimpleDateFormat("yyyyMMdd");
        String timeStr = sdf3.format(changeDate);
        LogUtils.logAppendToFile("countcalorylog", timeStr);

        String userId = MqHelper.getUserId();
        if (changeType == 2 || changeType == 3) {

            List<PendingFood> foods = RecordManager.getInstance().getFoods(timeStr);
            if (foods != null && foods.size() > 0) {
                for (PendingFood pf : foods) {
                    takeIn += pf.getTakeInCalory().intValue();
                }
            }

            // Missions with positive mets add to intake, for example mets 120 adds 120; missions
            // with mets 0 count on neither side.
            List<ShowMission> alist = RecordManager.getInstance().getMissionList(timeStr);
            if (alist != null && alist.size() > 0) {
                for (ShowMission mission : alist) {
                    if (mission.getMets() > 0) {
                        takeIn += mission.getMets();
                    }
                }

            }
            LogUtils.logAppendToFile("countcalorylog", "foodsize:" + (foods == null ? 0 : foods.size()));
            LogUtils.logAppendToFile("countcalorylog", "missionList:" + (alist == null ? 0 : alist.size()));
        }
        if (changeType == 1 || changeType == 3) {
            List<PendingSport> sports = RecordManager.getInstance().getSports(timeStr);
            if (sports != null && sports.size() > 0) {
                for (PendingSport pensport : sports) {
                    takeOut += pensport.getAmountOfExercise().intValue();
                }
            }

            // The mission list is read again here; negative mets add their magnitude to
            // consumption, for example -80 adds 80. With type 3 both loops see the same missions,
            // but each mission counts on one side only.
            List<ShowMission> alist = RecordManager.getInstance().getMissionList(timeStr);
            if (alist != null && alist.size() > 0) {
                for (ShowMission mission : alist) {
                    if (mission.getMets() < 0) {
                        takeOut += -(mission.getMets());
                    }
                }
            }
            LogUtils.logAppendToFile("countcalorylog", "sportize:" + (sports == null ? 0 : sports.size()));
            LogUtils.logAppendToFile("countcalorylog", "missionList:" + (alist == null ? 0 : alist.size()));
        }

        // The day key above and the record lookup key both use the device time zone.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");

        // 查询某天的热量记录
        MyRecords myRecords = MyRecordsDB.getMyRecord(userId, sdf.format(changeDate));

        // The event carries only the totals for the requested side, plus the change type so
        // listeners know which fields are set.
        UpdateTodayCalory update = new UpdateTodayCalory();
        LogUtils.logAppendToFile("countcalorylog", "takein" + takeIn);
        LogUtils.logAppendToFile("countcalorylog", "takeout" + takeOut);
        if (changeType == 2 || changeType == 3) {
            update.setTakein(takeIn);
        }
        if (changeType == 1 || changeType == 3) {
            update.setTakeout(takeOut);
        }
        update.setChangeType(changeType);
        String currTime = sdf3.format(new Date());
        // Whether or not a record exists, the event is posted only when the changed day equals
        // today's "yyyyMMdd" string.
        if (myRecords != null) {
            LogUtils.logAppendToFile("countcalorylog", "EventBus");
            if (currTime.equals(timeStr))
                EventBus.getDefault().post(update);
        } else {
            // With no stored record for the day, a new one is made with the user id and the
            // changed date as its creation time.
            myRecords = new MyRecords();
            myRecords.setUserId(userId);
            myRecords.setCreated_at(changeDate);
            if (currTime.equals(timeStr)) {
                LogUtils.logAppendToFile("countcalorylog", "EventBus");
                EventBus.getDefault().post(update);
            }

        }
        // Type 1 writes consume only; type 2 writes takeIn only; type 3 writes both.
        if (changeType == 1 || changeType == 3) {
            myRecords.setConsume(takeOut);
        }
        if (changeType == 2 || changeType == 3)
            myRecords.setTakeIn(takeIn);
        // The async status is reset to 0 and updated_at is refreshed on every call, just before
        // insertOrUpdate stores the row.
        myRecords.setAsynStatus(0);
        myRecords.setUpdated_at(new Date());
        MyRecordsDB.insertOrUpdate(myRecords);
    }

}
