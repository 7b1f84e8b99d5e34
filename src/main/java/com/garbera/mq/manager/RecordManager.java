/*
 * Keeps the user's food, sport, weight and girth records in local tables, uploads them to the
 * server and writes server data back into the same tables. Local edits go through the update
 * methods, which stamp rows with async status 0 and trigger a calorie recount. The post methods
 * serialize one date's stored rows into a typed JSON body; on success they mark those rows with
 * status 2, and on failure they raise the rows' fail count. postFaild re-uploads pending and
 * deleted groups in four streams and joins them through per-kind state fields in
 * handleSyncCallback. syncRecordData runs three downloads, which are joined the same way in
 * notifySyncResult; all of this state lives in one shared singleton.
 */
package com.garbera.mq.manager;

import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.garbera.mq.common.MqApplication;
import com.garbera.mq.common.MqHelper;
import com.garbera.mq.data.dao.DeleteReocrd;
import com.garbera.mq.data.dao.DeleteReocrdDao;
import com.garbera.mq.data.dao.MqImage;
import com.garbera.mq.data.dao.MyLines;
import com.garbera.mq.data.dao.MyRecords;
import com.garbera.mq.data.dao.MyWeight;
import com.garbera.mq.data.dao.OldDynamic;
import com.garbera.mq.data.dao.OldDynamicDao;
import com.garbera.mq.data.dao.PendingFood;
import com.garbera.mq.data.dao.PendingSport;
import com.garbera.mq.data.dao.ShowMission;
import com.garbera.mq.data.dao.ShowMissionDao;
import com.garbera.mq.data.datasource.FoodHistoryDB;
import com.garbera.mq.data.datasource.MqImagesDB;
import com.garbera.mq.data.datasource.MyLinesDB;
import com.garbera.mq.data.datasource.MyRecordsDB;
import com.garbera.mq.data.datasource.PendingFoodDB;
import com.garbera.mq.data.datasource.PendingSportDB;
import com.garbera.mq.data.datasource.SportHistoryDB;
import com.garbera.mq.data.datasource.WeightDB;
import com.garbera.mq.data.net.DynamicNet;
import com.garbera.mq.data.net.RecordNet;
import com.garbera.mq.data.net.base.CallBack;
import com.garbera.mq.data.net.base.CallbackNotToast;
import com.garbera.mq.data.net.base.CallBackListener;
import com.garbera.mq.service.UserCaloricChangeInstance;
import com.garbera.mq.util.LogUtils;
import com.garbera.mq.util.PrefManager;
import com.garbera.mq.util.StringUtil;
import com.garbera.mq.util.TimeUtils;
import com.garbera.mq.view.base.ILocalCallback;

import java.lang.reflect.Type;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

/**
 * Process-wide singleton. Its date formats, Gson instance, sync flags and counters are instance
 * fields, so every caller shares them, including concurrent upload and download rounds.
 */
public class RecordManager {

    /**
     * Compact day key used for food, sport, mission and daily-record rows and for parsing the keys
     * that callers pass in; dateFormat is the dashed form under which weight and girth rows are
     * stored. SimpleDateFormat keeps mutable state, which is why getWeight and getLines are
     * synchronized.
     */
    private SimpleDateFormat dateKeyFormat = new SimpleDateFormat("yyyyMMdd");
    private SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
    private Gson gson = new Gson();
    private RecordNet recordNet = new RecordNet();

    /**
     * Created eagerly when the class loads; the private constructor leaves getInstance as the only
     * way to reach it.
     */
    private static RecordManager instance = new RecordManager();

    /**
     * Recomputed by handleSyncCallback; it is true only once none of the four upload states is
     * still 0.
     */
    private boolean syncFinished = true;
    /**
     * Set by postFaild and cleared by handleSyncCallback once all four upload kinds have reported.
     * While it is true, the download callback does not rebuild daily records for sport days.
     */
    private boolean postingRecord = false;

    /**
     * Each upload kind is 0 while pending, 1 once every group has posted and -1 after any failure.
     */
    private int foodSyncState, sportSyncState, weightSyncState,
            linesSyncState;
    /**
     * Number of successful posts per kind, compared against the number of groups that kind queued;
     * reset at the start of each postFaild.
     */
    private int foodPostCount, sportPostCount, weightPostCount, linePostCount;

    /**
     * Download state for the record, comment and mission requests of syncRecordData, using the
     * same 0 / 1 / -1 meaning as the upload states.
     */
    private int recordSyncState = 0, commentSyncState = 0, missionSyncState = 0;

    private RecordManager() {
    }

    /**
     * A stored group whose failCount has reached this value is not sent again; the post method
     * reports handleError straight away instead. handleError paths raise the count by one, and
     * local rewrites reset it.
     */
    public static final int MAX_FAILD_NUM = 10;

    public static RecordManager getInstance() {
        return instance;
    }

    //region 饮食数据处理
    public ArrayList<PendingFood> mergeAndGetSaveFood(String dateKey, int foodType, ArrayList<PendingFood> newFoods) {
        // Folds new items into rows already stored for the same meal and date. A match needs an
        // equal unit, an equal _id and a different code; the stored row absorbs the new calories
        // and quantity and takes the new item's slot. Example: stored 100 kcal with quantity 1,
        // new 50 kcal with quantity 2, so index n becomes the stored row with 150 kcal and
        // quantity 3. The input list is changed in place and returned, so saving it updates the
        // existing row rather than adding a second one.
        ArrayList<PendingFood> oldFoods = getFoods(foodType, dateKey);

        // The length is read once; remove followed by add at the same index keeps the size and
        // order unchanged during the loop.
        int newLength = newFoods.size();

        // 如果数据库已经存在则累加
        if (oldFoods != null && oldFoods.size() > 0) {
            int oldLength = oldFoods.size();

            for (int n = 0; n < newLength; n++) {
                PendingFood newFood = newFoods.get(n);
                for (int o = 0; o < oldLength; o ++) {
                    PendingFood oldFood = oldFoods.get(o);
                    // 如果数据相等则合并数据
                    if (oldFood.getFoodUnit().equals(newFood.getFoodUnit()) &&
                            oldFood.get_id().equals(newFood.get_id()) &&
                            oldFood.getCode() != newFood.getCode()) {
                        // A null calorie value on either side counts as 0, so the sum never
                        // unboxes null.
                        oldFood.setTakeInCalory((oldFood.getTakeInCalory() == null ? 0 : oldFood.getTakeInCalory()) + (newFood.getTakeInCalory() == null ? 0 : newFood.getTakeInCalory()));
                        oldFood.setFoodNum(oldFood.getFoodNum() + newFood.getFoodNum());
                        // Removing and re-inserting at n swaps in the stored object, so its
                        // database identity is what gets saved.
                        newFoods.remove(n);
                        newFoods.add(n, oldFood);
                        // Only the first matching stored row absorbs a new item; a stored row can
                        // still absorb several different new items in later passes.
                        break;
                    }
                }
            }
        }
        return newFoods;
    }

    /**
     * Removes every row of this meal type for the current user on the given yyyyMMdd day, then
     * recounts calories for that day with mode 2, the same mode used for food edits. If the key
     * does not parse, the rows are still deleted but no recount happens.
     */
    public void deleteFood(String date, int type) {
        PendingFoodDB.deleteFood(MqHelper.getUserId(), date, type);
        LogUtils.logAppendToFile("countcalorylog", "\ndelete food");
        try {
            UserCaloricChangeInstance.getInstance().reCountCalory(dateKeyFormat.parse(date).getTime(), 2);
        } catch (ParseException e) {
            e.printStackTrace();
        }
    }

    /**
     * Local-edit entry: the key comes from date, and the rows are stored as not yet posted, with
     * history and recount updates.
     */
    public void updateFoodsDB(ArrayList<PendingFood> foods, Date date, int type) {
        updateFoodsDB(foods, date, type, null, false);
    }

    /**
     * Writes each row under the given meal type, user and day. fromSync true means the rows came
     * from the server: they are stored with status 2, which is the state postFood sets after a
     * successful upload, and history and recount are skipped. Otherwise they get status 0.
     * saveFoods passes a null date with a filled key, so date is used only when the key is empty.
     */
    public void updateFoodsDB(ArrayList<PendingFood> foods, Date date, int type, String dateKey, boolean fromSync) {
        String userId = MqHelper.getUserId();

        if (StringUtil.isNullOrEmpty(dateKey))
            dateKey = dateKeyFormat.format(date);

        // 更新数据库
        if (foods != null && foods.size() > 0) {
            // Meal type, user and date are overwritten on every row, so values decoded from server
            // JSON cannot put a row under another meal or day.
            for (PendingFood record: foods) {
                record.setFoodType(type);
                record.setUserId(userId);
                record.setDate(dateKey);
                if (fromSync)
                    record.setAsynStatus(2);
                else
                    record.setAsynStatus(0);

                // Rows are written one by one, before the fail-count reset below, so the reset
                // covers the rows just saved.
                PendingFoodDB.insertOrUpdate(record);
            }

            // 恢复失败数
            PendingFoodDB.refreshFailCount(type, dateKey);

            // 更新统计
            if (!fromSync)
                FoodHistoryDB.insertPendingFoods(foods);
        }
        // Runs even when the list is empty, so clearing a meal still triggers a recount for that
        // day.
        if (!fromSync) {
            try {
                LogUtils.logAppendToFile("countcalorylog", "\nupdate food");
                UserCaloricChangeInstance.getInstance().reCountCalory(dateKeyFormat.parse(dateKey).getTime(), 2);
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Uploads every stored row of one meal on one day as {type: mealType, food: [...], date:
     * millis}. Without a token it returns without calling the listener. An empty or missing list
     * still posts an empty array; postFaild relies on this to send meals recorded as deleted.
     */
    public void postFood(final String dateKey, final int mealType, final CallBackListener listener) {
        if(!MqHelper.hasToken())
            return;
        final ArrayList<PendingFood> foods = getFoods(mealType, dateKey);

        JsonObject food_postObject = new JsonObject();
        food_postObject.addProperty("type", mealType);

        JsonArray foodArray = new JsonArray();
        // If any row has reached MAX_FAILD_NUM, the whole group is skipped: no request is made and
        // the listener gets handleError.
        if (foods != null && foods.size() > 0) {
            for (PendingFood record: foods) {
                // A null failCount counts as below the limit.
                if(record.getFailCount()!=null&&record.getFailCount()>=MAX_FAILD_NUM){
                    if(listener!=null){
                        listener.handleError();
                    }
                    return;
                }
                // Converting to a string and back yields a JsonObject holding the row's
                // Gson-serialized fields, which can be added to the JsonArray.
                String s = gson.toJson(record, PendingFood.class);
                JsonObject jb = gson.fromJson(s, JsonObject.class);
                foodArray.add(jb);
            }
        }
        food_postObject.add("food", foodArray);
        try {
            // If the key does not parse, the body is sent without a date field.
            long dat = dateKeyFormat.parse(dateKey).getTime();
            food_postObject.addProperty("date", dat);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        recordNet.postRecord(food_postObject, new CallBack() {
            @Override
            public void parseOK(final JsonObject callBackResultData) {
                super.parseOK(callBackResultData);

                // All rows in the group share one meal type and date, because getFoods filtered on
                // them, so the first row identifies the group for the status update and the
                // daily-record rebuild.
                if (foods != null && foods.size() > 0) {
                    // 更新状态
                    PendingFoodDB.updateSyncState(foods.get(0).getFoodType(), foods.get(0).getDate(), 2);
                    // update myrecord
                    updateDailyRecord(foods.get(0).getDate());
                }
                // The listener receives the same object the network layer passed in.
                if (listener != null)
                    listener.parseOK(callBackResultData.getAsJsonObject());
            }

            @Override
            public void handleError() {
                super.handleError();
                // The fail count rises for the whole meal group, not for a single row; an empty
                // group leaves nothing to count.
                if (foods != null && foods.size() > 0) {
                    PendingFoodDB.increaseFailCount(foods.get(0).getFoodType(), foods.get(0).getDate());
                }
                if (listener != null)
                    listener.handleError();
            }

        });
    }
    //endregion


    //region 运动数据处理
    public ArrayList<PendingSport> mergeAndGetSaveSport(String dateKey, ArrayList<PendingSport> newSports) {
        // Merges new sports into those stored for the day. The match rule differs from food: the
        // names must be equal and the _id values must differ. Example: stored run 30 min with 200,
        // new run 15 min with 100, so the slot becomes the stored row with 45 min and 300. The
        // list is changed in place and returned; an empty stored list returns it untouched.
        List<PendingSport> oldSports = getSports(dateKey);

        int newLength = newSports.size();

        // 如果数据库已经存在则累加
        if (oldSports != null && oldSports.size() > 0) {
            int oldLength = oldSports.size();

            for (int n = 0; n < newLength; n++) {
                PendingSport newSport = newSports.get(n);
                for (int o = 0; o < oldLength; o ++) {
                    PendingSport oldsport = oldSports.get(o);
                    // 同名运动则合并数据
                    if (oldsport.getName().equals(newSport.getName()) &&
                            !oldsport.get_id().equals(newSport.get_id())) {
                        // Both duration and exercise amount are added; sports have no unit check,
                        // unlike food.
                        oldsport.setTime(oldsport.getTime() + newSport.getTime());
                        oldsport.setAmountOfExercise(oldsport.getAmountOfExercise() + newSport.getAmountOfExercise());
                        newSports.remove(n);
                        newSports.add(n, oldsport);
                        break;
                    }
                }
            }
        }
        return newSports;
    }

    /**
     * Removes every sport row for the current user on the yyyyMMdd day, then recounts that day
     * with mode 1, the mode used for sport changes.
     */
    public void deleteSport(String date) {
        PendingSportDB.deleteSport(MqHelper.getUserId(), date);
        LogUtils.logAppendToFile("countcalorylog", "\ndelete food");
        try {
            UserCaloricChangeInstance.getInstance().reCountCalory(dateKeyFormat.parse(date).getTime(), 1);
        } catch (ParseException e) {
            e.printStackTrace();
        }
    }

    public void updateSportDB(ArrayList<PendingSport> sports, Date date) {
        updateSportDB(sports, date, null, false);
    }

    /**
     * Same contract as updateFoodsDB but with no meal type. fromSync rows get status 2 and skip
     * history and recount; local rows get status 0. The key is derived from date only when date is
     * non-null and the key is empty.
     */
    public void updateSportDB(ArrayList<PendingSport> sports, Date date, String dateKey, boolean fromSync) {
        String userId = MqHelper.getUserId();
        // Replaces the shared dateKeyFormat field with a fresh instance on every call; the pattern
        // stays the same.
        dateKeyFormat = new SimpleDateFormat("yyyyMMdd");

        if (date != null && StringUtil.isNullOrEmpty(dateKey)) {
            dateKey = dateKeyFormat.format(date);
        }

        // 更新数据库
        if (sports != null && sports.size() > 0) {
            for (PendingSport record: sports) {
                record.setUserId(userId);
                record.setDate(dateKey);
                if (fromSync)
                    record.setAsynStatus(2);
                else
                    record.setAsynStatus(0);

                // The day's fail count is reset after every row write, not once after the loop as
                // in the food path.
                PendingSportDB.insertOrUpdate(record);
                // 恢复失败数
                PendingSportDB.refreshFailCount(dateKey);
            }



            // 更新统计
            if (!fromSync)
                SportHistoryDB.insertSportHistorys(sports);
        }
        // The day is recounted even for an empty list, matching the food path.
        if (!fromSync) {
            try {
                LogUtils.logAppendToFile("countcalorylog", "\nupdate sport");
                UserCaloricChangeInstance.getInstance().reCountCalory(dateKeyFormat.parse(dateKey).getTime(), 1);
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Posts all sports stored for the day as {type: 4, sports: [...], date: millis}. The blocking,
     * empty-array and fail-count rules match postFood. The cast assumes the data layer hands back
     * an ArrayList.
     */
    public void postSport(final String dateKey, final CallBackListener listener) {

        if(!MqHelper.hasToken())
            return;
        final ArrayList<PendingSport> sports = (ArrayList<PendingSport>) getSports(dateKey);
        JsonObject sport_postObject = new JsonObject();
        sport_postObject.addProperty("type", 4);

        JsonArray sportArray = new JsonArray();
        if (sports != null && sports.size() > 0) {
            for (PendingSport record: sports) {
                // Any row at the limit blocks the whole day.
                if(record.getFailCount()>=MAX_FAILD_NUM){
                    if(listener!=null){
                        listener.handleError();
                    }
                    return;
                }
                String s = gson.toJson(record, PendingSport.class);
                JsonObject jb = gson.fromJson(s, JsonObject.class);
                sportArray.add(jb);
            }
        }
        sport_postObject.add("sports", sportArray);
        try {
            long dat = dateKeyFormat.parse(dateKey).getTime();
            sport_postObject.addProperty("date", dat);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        recordNet.postRecord(sport_postObject, new CallBack() {


            @Override
            public void parseOK(final JsonObject callBackResultData) {
                super.parseOK(callBackResultData);
                // Success marks every sport row of the day as status 2 and rebuilds the daily
                // totals, keyed by the first row's date.
                if (sports != null && sports.size() > 0) {
                    // 更新状态
                    PendingSportDB.updateSyncState(sports.get(0).getDate(), 2);
                    // update myrecord
                    updateDailyRecord(sports.get(0).getDate());
                }
                if (listener != null)
                    listener.parseOK(callBackResultData.getAsJsonObject());
            }

            @Override
            public void handleError() {
                super.handleError();
                if (sports != null && sports.size() > 0) {
                    PendingSportDB.increaseFailCount(sports.get(0).getDate());
                }
                if (listener != null)
                    listener.handleError();
            }

        });
    }
    //endregion


    //region 围度数据处理

    public void updateMyLine(MyLines myLine, String dateKey) {
        updateMyLine(myLine, dateKey, false);
    }

    /**
     * Saves one girth row. A parsable yyyyMMdd key is converted to yyyy-MM-dd and stored as the
     * row's date_key; otherwise the row keeps whatever date_key it already had. Every write resets
     * the fail count to 0 and sets status 2 for server data or 0 for local edits.
     */
    public void updateMyLine(MyLines myLine, String dateKey, boolean fromSync) {
        String userId = MqHelper.getUserId();
        if (!StringUtil.isNullOrEmpty(dateKey)) {
            try {
                Date d = dateKeyFormat.parse(dateKey);
                dateKey = dateFormat.format(d);
                myLine.setDate_key(dateKey);
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
        // Today's key in the dashed storage form, so it can be compared with the stored date_key.
        String dateKey2 = dateFormat.format(new Date());
        myLine.setFailCount(0);
        if (fromSync)
            myLine.setAsynStatus(2);
        else
            myLine.setAsynStatus(0);
        myLine.setUserId(userId);
        MyLinesDB.insertOrUpdate(myLine);
        // Storing girths for today sets the setuserinfo_line preference flag; rows for other days
        // leave it unchanged.
        if (dateKey2.equals(myLine.getDate_key())) {
            PrefManager.getInstance().setBoolean("setuserinfo_line", true);
        }

    }

    /**
     * Sends the day's girths as {type: 5, girth: {...}, date: millis}. The key must be yyyyMMdd,
     * because getLines converts it for the lookup. With no stored row, a body with all six girths
     * at 0.0 is sent, and on either outcome no local status changes.
     */
    public void postMyLine(final String dateKey, final CallBackListener listener) {

        if(!MqHelper.hasToken())
            return;
        final MyLines myLine = getLines(dateKey);
        if(myLine!=null&&myLine.getFailCount()>=MAX_FAILD_NUM){
            if(listener!=null){
                listener.handleError();
            }
            return;
        }
        JsonObject line_postObject = new JsonObject();
        line_postObject.addProperty("type", 5);
        if (myLine != null) {
            String s = gson.toJson(myLine, MyLines.class);
            JsonObject jb = gson.fromJson(s, JsonObject.class);
            line_postObject.add("girth", jb);
        } else {
            // Placeholder sent when the day has no stored row: every girth field is zero.
            MyLines my = new MyLines();
            my.setChestLine(0.0f);
            my.setWaistLine(0.0f);
            my.setThighLine(0.0f);
            my.setShankLine(0.0f);
            my.setArmLine(0.0f);
            my.setHipLine(0.0f);
            String s = gson.toJson(my, MyLines.class);
            JsonObject jb = gson.fromJson(s, JsonObject.class);
            line_postObject.add("girth", jb);
        }
        try {
            long dat = dateKeyFormat.parse(dateKey).getTime();
            line_postObject.addProperty("date", dat);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        recordNet.postRecord(line_postObject, new CallBack() {


            @Override
            public void parseOK(final JsonObject callBackResultData) {
                super.parseOK(callBackResultData);
                if (myLine != null) {
                    // 更新状态
                    MyLinesDB.updateSyncState(myLine.getDate_key(), 2);
                }
                if (listener != null)
                    listener.parseOK(callBackResultData.getAsJsonObject());
            }

            @Override
            public void handleError() {
                super.handleError();
                if (myLine != null) {
                    MyLinesDB.increaseFailCount(myLine.getDate_key());
                }
                if (listener != null)
                    listener.handleError();
            }

        });
    }
    //endregion


    //region 体重数据处理
    public MyWeight updateWeight(Date dt, String weight) {
        return updateWeight(dt, weight, null, false);
    }

    /**
     * Fills dt from a yyyyMMdd key when no date is given, then hands the work to
     * WeightManager.updateWeightLine, which receives only the date, the weight text and fromSync.
     * If dt is null and the key is empty or unparsable, null is passed on.
     */
    public MyWeight updateWeight(Date dt, String weight, String dateKey, boolean fromSync) {
        if (dt == null && !StringUtil.isNullOrEmpty(dateKey)) {
            try {
                dt = dateKeyFormat.parse(dateKey);
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
        String dateKey2 = dateFormat.format(new Date());
        return WeightManager.updateWeightLine(dt, weight, fromSync);
    }

    /**
     * Posts {type: 6, weight, date: dt millis} for the day of dt; dt must be non-null. The stored
     * weight text is sent as it is; with no stored row, the text 0Kg is sent. Success marks the
     * row as status 2, and failure raises its fail count.
     */
    public void postWeight(Date dt, final CallBackListener listener) {
        // Built as a compact key because getWeight expects one and converts it to the dashed
        // storage key itself.
        String dateKey = dateKeyFormat.format(dt);
        final MyWeight myWeight = getWeight(dateKey);
        if(myWeight!=null&&myWeight.getFailCount()>=MAX_FAILD_NUM){
            if(listener!=null){
                listener.handleError();
            }
            return;
        }
        JsonObject weight_postObject = new JsonObject();

        weight_postObject.addProperty("type", 6);
        if (myWeight != null) {
            weight_postObject.addProperty("weight", myWeight.getWeight());
        } else {
            weight_postObject.addProperty("weight", "0Kg");
        }
        weight_postObject.addProperty("date", dt.getTime());

        recordNet.postRecord(weight_postObject, new CallBack() {


            @Override
            public void parseOK(final JsonObject callBackResultData) {
                super.parseOK(callBackResultData);
                if (myWeight != null) {
                    // 更新状态
                    WeightDB.updateSyncState(myWeight.getDate_key(), 2);
                }
                if (listener != null)
                    listener.parseOK(callBackResultData.getAsJsonObject());
            }

            @Override
            public void handleError() {
                super.handleError();
                if (myWeight != null) {
                    WeightDB.increaseFailCount(myWeight.getDate_key());
                }
                if (listener != null)
                    listener.handleError();
            }

        });
    }
    //endregion


    //region 返回数据处理

    public void syncRecordData(Date from, Date to) {
        // Same download round with no completion callback.
        syncRecordData(from, to, null);
    }

    public void testtest(){
        Date toDate = null;
        Date fromDate = null;
        Date now = new Date();
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(now);
        calendar.add(Calendar.DAY_OF_YEAR, 1);
        toDate = calendar.getTime();
        calendar.add(Calendar.MONTH, -2);
        calendar.add(Calendar.DAY_OF_YEAR, -15);
        fromDate = calendar.getTime();
        Map<String, String> paramsMap = new HashMap<String, String>();

        if (fromDate != null) {
            paramsMap.put("fromDate", "" + fromDate.getTime());
        }
        if (toDate != null) {
            paramsMap.put("toDate", "" + toDate.getTime());
        }
    }

    /**
     * Starts one download round with three parallel requests: records, comments and missions. Each
     * response sets its own state and calls notifySyncResult, which calls back once all three have
     * answered. Only from: the window is one instant, from to a copy of from. Only to: only toDate
     * is sent. Neither: the default window below. Times are sent as millisecond strings.
     */
    public void syncRecordData(Date from, Date to, final ILocalCallback<Void> callback) {

        // Resetting all three states first makes notifySyncResult wait for this round's responses
        // rather than for states left over from a previous round.
        recordSyncState = commentSyncState = missionSyncState = 0;
        Date toDate = to, fromDate = from;

        if (from != null && to == null) {
            // A clone, so the two window ends are separate Date objects.
            toDate = (Date) from.clone();
        }
        if (from == null && to == null) {
            Date now = new Date();
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(now);
            // The end is tomorrow at the current time. The start is then two months and fifteen
            // days before that end, because each add works on the already-shifted calendar.
            calendar.add(Calendar.DAY_OF_YEAR, 1);
            toDate = calendar.getTime();
            calendar.add(Calendar.MONTH, -2);
            calendar.add(Calendar.DAY_OF_YEAR, -15);
            fromDate = calendar.getTime();
        }

        Map<String, String> paramsMap = new HashMap<String, String>();

        if (fromDate != null) {
            paramsMap.put("fromDate", "" + fromDate.getTime());
        }
        if (toDate != null) {
            paramsMap.put("toDate", "" + toDate.getTime());
        }

        LogUtils.LOGE("SyncManager", " syncRecord");
        recordNet.syncRecord(paramsMap, new AsyncRecordCallBack(callback));
        LogUtils.LOGE("SyncManager", " getMyComment");
        recordNet.getMyComment(paramsMap, new AsyncCommentCallBack(callback));
        LogUtils.LOGE("SyncManager", " getMyMission");
        recordNet.getMyMission(paramsMap, new AsyncMissionCallBack(callback));
        LogUtils.LOGI("Tamsin","记录所更新到得最早时间:"+fromDate);
        // The start of the window is stored in the updata_mindate preference only when a start
        // exists; a call with only an end leaves the stored value as it was.
        if (fromDate != null) {
            PrefManager.getInstance().setLong("updata_mindate",fromDate.getTime());
        }


    }

    /**
     * Rebuilds one day's totals from local rows and overwrites the stored values; it never adds to
     * them. Food calories (null counts as 0) and positive mission mets go to takeIn; negative mets
     * (sign flipped) and sport amounts go to consume. Example: foods 300 and 200, one mission at
     * -50, one sport at 120 gives takeIn 500 and consume 170. The record is then marked status 0
     * with updated_at set to now.
     */
    private void updateDailyRecord(String dateKey){
        MyRecords oldRecord = MyRecordsDB.getMyRecord(MqHelper.getUserId(), dateKey);
        int takeIn = 0, consume = 0;
        //饮食
        List<PendingFood> foods = getFoods(dateKey);
        if (foods != null && foods.size() > 0) {
            for (PendingFood food : foods) {
                takeIn += food.getTakeInCalory() == null ? 0 : food.getTakeInCalory();
            }
        }
        //运动
        List<ShowMission> mission = getMissionList(dateKey);
        if (mission != null && mission.size() > 0) {
            for (ShowMission record : mission) {
                // Missions with mets of exactly 0 affect neither total.
                if(record.getMets()>0)
                    takeIn += record.getMets();
                else if(record.getMets()<0)
                    consume += record.getMets()*-1;
            }
        }
        List<PendingSport> sps = getSports(dateKey);
        if (sps != null && sps.size() > 0) {
            for (PendingSport sp : sps) {
                consume += sp.getAmountOfExercise();
            }
        }

        String userId = MqHelper.getUserId();

        // 数据库中不存在则新建当日记录
        if (oldRecord == null) {
            oldRecord = new MyRecords();
            oldRecord.setUserId(userId);
            try {
                oldRecord.setCreated_at(dateKeyFormat.parse(dateKey));
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
        oldRecord.setConsume(consume);
        oldRecord.setTakeIn(takeIn);
        oldRecord.setAsynStatus(0);
        oldRecord.setUpdated_at(new Date());
        MyRecordsDB.insertOrUpdate(oldRecord);
    }

    /**
     * Stores each downloaded mission. The numeric date field is turned into a compact day key,
     * missionTime is derived from created_at, and the row is tagged with the current user.
     * insertOrReplace overwrites any row with the same key, so repeated syncs replace rather than
     * pile up when the server ids match.
     */
    private void saveMissions(JsonArray records) {
        ArrayList<ShowMission> missions = new ArrayList<ShowMission>();
        int length = records.size();
        for (int i = 0; i < length; i++) {
            JsonObject jo = records.get(i).getAsJsonObject();

            // Every item must carry a numeric date; without it, the get call returns null and
            // getAsLong fails.
            long dateLong = jo.get("date").getAsLong();
            Date date = new Date(dateLong);
            String dateKey = dateKeyFormat.format(date);

            ShowMission mission = gson.fromJson(jo, ShowMission.class);
            mission.setMissionTime(TimeUtils.getDate(mission.getCreated_at()));
            mission.setDate(dateKey);
            mission.setUserId(MqHelper.getUserId());
            MqApplication.getInstance().getDaoSession().getShowMissionDao().insertOrReplace(mission);
        }

    }

    /**
     * Stores each downloaded post as an OldDynamic with a freshly generated uuid. The uuid also
     * links the post's photos, each saved as its own MqImage row with another random id. The say,
     * photos and _id fields are optional; date is required.
     */
    private void saveOldDynamics(JsonArray records) {
        ArrayList<OldDynamic> dynamics = new ArrayList<OldDynamic>();
        int length = records.size();
        for (int i = 0; i < length; i++) {
            JsonObject jo = records.get(i).getAsJsonObject();
            OldDynamic mission = new OldDynamic();

            String uuid = UUID.randomUUID().toString();
            mission.setUuid(uuid);

            long dateLong = jo.get("date").getAsLong();
            Date date = new Date(dateLong);
            String dateKey = dateKeyFormat.format(date);
            mission.setDate(dateKey);

            if (jo.has("say")) {
                mission.setSay(jo.get("say").getAsString());
            }

            if (jo.has("photos")) {
                JsonArray images = jo.get("photos").getAsJsonArray();
                int imageLength = images.size();
                if (imageLength > 0) {
                    for (int j = 0; j < imageLength; j++) {
                        // Each photo entry must be an object with a url string.
                        String url = images.get(j).getAsJsonObject().get("url").getAsString();
                        MqImage image = new MqImage(UUID.randomUUID().toString());
                        image.setUrl(url);
                        image.setOldDynamicId(uuid);
                        MqImagesDB.inser(image);
                    }
                }
            }

            if (jo.has("_id")) {
                mission.set_id(jo.get("_id").getAsString());
            }

            MqApplication.getInstance().getDaoSession().getOldDynamicDao().insertOrReplace(mission);
        }

    }

    /**
     * Server day objects hold one array per meal; breakfast, lunch, dinner and snack map to meal
     * types 0 to 3. Each non-empty array is stored through updateFoodsDB with fromSync true, so
     * rows land as status 2 with no recount. A missing or empty meal leaves existing local rows of
     * that meal untouched.
     */
    private void saveFoods(JsonObject data, String dateKey) {
        if (data.has("breakfast")) {
            Type itemsType = new TypeToken<ArrayList<PendingFood>>() {
            }.getType();
            ArrayList<PendingFood> records = gson.fromJson(data.get("breakfast").getAsJsonArray(), itemsType);
            if (records != null && records.size() > 0)
                updateFoodsDB(records, null, 0, dateKey, true);
        }

        if (data.has("lunch")) {
            Type itemsType = new TypeToken<ArrayList<PendingFood>>() {
            }.getType();
            ArrayList<PendingFood> records = gson.fromJson(data.get("lunch").getAsJsonArray(), itemsType);
            if (records != null && records.size() > 0)
                updateFoodsDB(records, null, 1, dateKey, true);
        }

        if (data.has("dinner")) {
            Type itemsType = new TypeToken<ArrayList<PendingFood>>() {
            }.getType();
            ArrayList<PendingFood> records = gson.fromJson(data.get("dinner").getAsJsonArray(), itemsType);
            if (records != null && records.size() > 0)
                updateFoodsDB(records, null, 2, dateKey, true);
        }
        if (data.has("snack")) {
            Type itemsType = new TypeToken<ArrayList<PendingFood>>() {
            }.getType();
            ArrayList<PendingFood> records = gson.fromJson(data.get("snack").getAsJsonArray(), itemsType);
            if (records != null && records.size() > 0)
                updateFoodsDB(records, null, 3, dateKey, true);
        }
    }

    /**
     * Stores the day's sports array through updateSportDB with fromSync true; a missing or empty
     * array leaves local sport rows alone.
     */
    private void saveSports(JsonObject data, String dateKey) {
        if (data.has("sports")) {
            Type itemsType = new TypeToken<ArrayList<PendingSport>>() {
            }.getType();
            ArrayList<PendingSport> records = gson.fromJson(data.get("sports").getAsJsonArray(), itemsType);
            if (records != null && records.size() > 0)
                updateSportDB(records, null, dateKey, true);
        }
    }

    /**
     * Passes the weight text to updateWeight as server data; the returned row is not used here.
     */
    private void saveWeight(JsonObject data, String dateKey) {
        if (data.has("weight")) {
            MyWeight records = updateWeight(null, data.get("weight").getAsString(), dateKey, true);
        }
    }

    /**
     * A girth object is saved only if at least one of the six girth fields is present. The whole
     * object is then decoded into MyLines, so any field the class maps, such as _id, is kept.
     */
    private void saveMyLine(JsonObject data, String dateKey) {
        if (data.has("armLine") || data.has("chestLine") || data.has("hipLine") || data.has("shankLine")
                || data.has("thighLine") || data.has("waistLine")) {
            MyLines lines = gson.fromJson(data, MyLines.class);
            updateMyLine(lines, dateKey, true);
        }
    }
    // endregion


    public ArrayList<PendingFood> getFoods(int type, String dateKey) {
        ArrayList<PendingFood> foods = (ArrayList<PendingFood>) PendingFoodDB.getFoods(type, dateKey);
        return foods;
    }

    public List<PendingFood> getFoods(String dateKey) {
        List<PendingFood> foods = PendingFoodDB.getFoodsByDate(dateKey);
        return foods;
    }

    public List<PendingSport> getSports(String dateKey) {
        List<PendingSport> sports = PendingSportDB.getSport(dateKey);
        return sports;
    }

    /**
     * Weights and lines are stored under yyyy-MM-dd, so the compact key is converted first. A key
     * that fails to parse is used as it is. Synchronized: the record screen's load threads call
     * these at once, and the shared date formats are not thread-safe.
     */
    public synchronized MyWeight getWeight(String dateKey) {
        try {
            Date d = dateKeyFormat.parse(dateKey);
            dateKey = dateFormat.format(d);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        MyWeight myWeight = WeightDB.getMyWeight(MqHelper.getUserId(), dateKey);
        return myWeight;
    }

    public synchronized MyLines getLines(String dateKey) {
        try {
            Date d = dateKeyFormat.parse(dateKey);
            dateKey = dateFormat.format(d);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        MyLines myLine = MyLinesDB.getMyLine(MqHelper.getUserId(), dateKey);
        return myLine;
    }

    /**
     * The day's missions for the current user, oldest missionTime first; updateDailyRecord uses
     * these for the mets totals.
     */
    public List<ShowMission> getMissionList(String dateKey) {
        List<ShowMission> showMissions = MqApplication.getInstance().getDaoSession().getShowMissionDao().queryBuilder().where(ShowMissionDao.Properties.Date.eq(dateKey), ShowMissionDao.Properties.UserId.eq(MqHelper.getUserId())).orderAsc(ShowMissionDao.Properties.MissionTime).list();
        return showMissions;
    }

    /**
     * Filters by day only, so posts stored for any user on that day are returned.
     */
    public List<OldDynamic> getOldDynamicList(String dateKey) {
        List<OldDynamic> showMissions = (ArrayList<OldDynamic>) MqApplication.getInstance().getDaoSession().getOldDynamicDao().queryBuilder().where(OldDynamicDao.Properties.Date.eq(dateKey)).list();

        return showMissions;
    }

    /**
     * Re-uploads everything still pending, in four independent blocks: food, sport, weight and
     * girth. Each block groups its work, posts every group, and records state 1 once its success
     * count equals its group count, or -1 on the first failure or exception. handleSyncCallback
     * reports to listener once no state is 0. The states are reset before the token check, so
     * without a token nothing is sent, the listener is never called and postingRecord stays as it
     * was.
     */
    public void postFaild(final CallBackListener listener) {
        syncFinished = false;
        foodSyncState = sportSyncState = weightSyncState = linesSyncState = 0;
        foodPostCount = sportPostCount = weightPostCount = linePostCount = 0;

        LogUtils.LOGE("SyncManager", "  postFaild inner");


        if(!MqHelper.hasToken())
            return;
        // The in-progress broadcast goes out before any block runs; the matching done broadcast is
        // sent from handleSyncCallback.
        LocalBroadcastManager.getInstance(MqApplication.getInstance().getBaseContext()).sendBroadcast(new Intent("action_all_sync_ing"));

        try {
            postingRecord = true;
            // Pending food rows are grouped by date and meal type under a key of the form
            // dateKey&mealType; the map drops duplicates, so each meal group is posted once.
            List<PendingFood> postFoods = PendingFoodDB.getSyncFail(MqHelper.getUserId());
            HashMap<String, String> foodTypeMaps = new HashMap<String, String>();
            LogUtils.LOGE("SyncManager", "  failFoods.size():" + postFoods.size());
            List<DeleteReocrd> deleteFoods = MqApplication.getInstance().getDaoSession().getDeleteReocrdDao().queryBuilder().where(DeleteReocrdDao.Properties.RecordType.eq("food")).list();
            if (postFoods.size() > 0 || deleteFoods.size() > 0) {
                for (int i = 0; i < postFoods.size(); i++) {
                    String dateKey = postFoods.get(i).getDate();
                    String foodType = postFoods.get(i).getFoodType() + "";
                    if (!foodTypeMaps.containsKey(dateKey + "&" + foodType)) {
                        foodTypeMaps.put(dateKey + "&" + foodType, dateKey + "&" + foodType);
                    }
                }
                // A food deletion whose meal is now empty is queued, so postFood uploads an empty
                // array for it. If the meal has rows again, the deletion record is dropped and the
                // pending rows carry the change instead.
                if (deleteFoods != null && deleteFoods.size() > 0) {
                    for (DeleteReocrd re : deleteFoods) {
                        List<PendingFood> dfoods = getFoods(re.getFoodType(), re.getDateKey());
                        if (dfoods == null || dfoods.size() <= 0) {
                            foodTypeMaps.put(re.getDateKey() + "&" + re.getFoodType(), re.getDateKey() + "&" + re.getFoodType());
                        } else {
                            MqApplication.getInstance().getDaoSession().getDeleteReocrdDao().delete(re);
                        }
                    }
                }

                Set<Map.Entry<String, String>> sets = foodTypeMaps.entrySet();

                for (Map.Entry<String, String> me : sets) {
                    String[] dateKeyAndMealType = me.getKey().split("&");
                    LogUtils.LOGE("SyncManager", "  postFood");
                    // The key is split back into day and meal type. sets.size() is the target
                    // count, so the block succeeds only when every group reaches parseOK.
                    postFood(dateKeyAndMealType[0], Integer.parseInt(dateKeyAndMealType[1]), new CallbackNotToast() {
                        public void handleFailedMessage(int code, String errorMsg) {

                        }

                        @Override
                        public void parseOK(JsonObject callBackResultData) {
                            foodPostCount++;
                            if (foodPostCount == sets.size()) {
                                foodSyncState = 1;
                                handleSyncCallback(listener);
                            }

                        }

                        @Override
                        public void handleError() {
                            // A failure does not raise the count, so this block can no longer
                            // reach 1 in this round.
                            foodSyncState = -1;
                            handleSyncCallback(listener);
                        }
                    });
                }

            } else {
                // Nothing to send means food counts as already done.
                foodSyncState = 1;
                handleSyncCallback(listener);
            }
        }catch (Exception e){
            foodSyncState = -1;
            handleSyncCallback(listener);
        }
        try {
            List<PendingSport> postSports = PendingSportDB.getSyncFail(MqHelper.getUserId());
            HashMap<String, String> dateKeyMaps = new HashMap<String, String>();
            List<DeleteReocrd> deleteSports = MqApplication.getInstance().getDaoSession().getDeleteReocrdDao().queryBuilder().where(DeleteReocrdDao.Properties.RecordType.eq("sport")).list();

            // Sport groups are keyed by day alone, because postSport sends a whole day at a time.
            if (postSports.size() > 0 || deleteSports.size() > 0) {
                for (int i = 0; i < postSports.size(); i++) {
                    String dateKey = postSports.get(i).getDate();
                    if (!dateKeyMaps.containsKey(dateKey)) {
                        dateKeyMaps.put(dateKey, dateKey);
                    }
                }
                // Same deletion rule as food: an empty day is queued, so postSport sends an empty
                // array; a day with rows again drops its record.
                if (deleteSports != null && deleteSports.size() > 0) {
                    for (DeleteReocrd re : deleteSports) {
                        List<PendingSport> ds = getSports(re.getDateKey());
                        if (ds == null || ds.size() <= 0) {
                            dateKeyMaps.put(re.getDateKey(), re.getDateKey());
                        } else {
                            MqApplication.getInstance().getDaoSession().getDeleteReocrdDao().delete(re);
                        }
                    }
                }

                Set<Map.Entry<String, String>> sets = dateKeyMaps.entrySet();

                for (Map.Entry<String, String> me : sets) {
                    LogUtils.LOGE("SyncManager", "  postSport");
                    postSport(me.getKey(), new CallbackNotToast() {
                        public void handleFailedMessage(int code, String errorMsg) {

                        }

                        @Override
                        public void parseOK(JsonObject callBackResultData) {
                            sportPostCount++;
                            if (sportPostCount == sets.size()) {
                                sportSyncState = 1;
                                handleSyncCallback(listener);
                            }

                        }

                        @Override
                        public void handleError() {
                            sportSyncState = -1;
                            handleSyncCallback(listener);
                        }
                    });
                }

            } else {
                sportSyncState = 1;
                handleSyncCallback(listener);
            }
        }catch (Exception e){
            sportSyncState = -1;
            handleSyncCallback(listener);
        }
        try {
            // Weights to send are the unsynced rows plus one entry per deletion whose day has no
            // real weight left. A real weight is one that is non-empty and not the text 0; in that
            // case the deletion record is removed.
            ArrayList<MyWeight> myweightList = WeightDB.getUnsynAddWeight(MqHelper.getUserId());

            List<DeleteReocrd> deleteWeight = MqApplication.getInstance().getDaoSession().getDeleteReocrdDao().queryBuilder().where(DeleteReocrdDao.Properties.RecordType.eq("weight")).list();
            if (deleteWeight != null && deleteWeight.size() > 0) {
                for (DeleteReocrd re : deleteWeight) {

                    MyWeight w = getWeight(re.getDateKey());
                    if (w != null && !StringUtil.isNullOrEmpty(w.getWeight()) && !"0".equals(w.getWeight())) {
                        MqApplication.getInstance().getDaoSession().getDeleteReocrdDao().delete(re);
                    } else {
                        MyWeight ww = new MyWeight();
                        // Deletion records hold compact keys, but weight entries use the dashed
                        // form, so the placeholder is converted before it joins the list.
                        ww.setDate_key(dateFormat.format(dateKeyFormat.parse(re.getDateKey())));
                        myweightList.add(ww);
                    }
                }
            }
            LogUtils.LOGE("SyncManager", "  myweightList.size():" + myweightList.size());
            if (myweightList.size() > 0) {
                for (int i = 0; i < myweightList.size(); i++) {
                    try {
                        LogUtils.LOGE("SyncManager", "  postWeight  ");
                        // The dashed date_key is parsed back into a Date, and postWeight then
                        // derives the compact lookup key from it.
                        postWeight(dateFormat.parse(myweightList.get(i).getDate_key()), new CallbackNotToast() {
                            public void handleFailedMessage(int code, String errorMsg) {
                            }

                            @Override
                            public void parseOK(JsonObject callBackResultData) {
                                weightPostCount++;
                                // The target is the full list size, placeholders included.
                                if (weightPostCount == myweightList.size()) {
                                    weightSyncState = 1;
                                    handleSyncCallback(listener);
                                }

                            }

                            @Override
                            public void handleError() {
                                weightSyncState = -1;
                                handleSyncCallback(listener);
                            }
                        });
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                }
            } else {
                weightSyncState = 1;
                handleSyncCallback(listener);
            }
        }catch (Exception e){
            weightSyncState = -1;
            handleSyncCallback(listener);
        }


        try {
            // Girths have no deletion records, so only unsynced rows are posted.
            ArrayList<MyLines> myLinesList = (ArrayList<MyLines>) MyLinesDB.getUnSyncRecords(MqHelper.getUserId());

            LogUtils.LOGE("SyncManager", "  myLinesList.size():" + myLinesList.size());
            if (myLinesList.size() > 0) {
                for (int i = 0; i < myLinesList.size(); i++) {

                        try {
                            // Stored keys are dashed, but postMyLine expects yyyyMMdd, so the key
                            // is converted both ways here.
                            postMyLine(dateKeyFormat.format(dateFormat.parse(myLinesList.get(i).getDate_key())), new CallbackNotToast() {
                                public void handleFailedMessage(int code, String errorMsg) {
                                }

                                @Override
                                public void parseOK(JsonObject callBackResultData) {
                                    linePostCount++;
                                    if (linePostCount == myLinesList.size()) {
                                        linesSyncState = 1;
                                        handleSyncCallback(listener);
                                    }

                                }

                                @Override
                                public void handleError() {
                                    linesSyncState = -1;
                                    handleSyncCallback(listener);
                                }
                            });
                        } catch (ParseException e) {
                            e.printStackTrace();
                        }
                    }
            } else {
                linesSyncState = 1;
                handleSyncCallback(listener);
            }


        }catch (Exception e){
            linesSyncState = -1;
            handleSyncCallback(listener);
        }
    }

    /**
     * Acts only after all four upload states have left 0. If every kind succeeded, all deletion
     * records are cleared and the listener gets parseOK with an empty object; otherwise it gets
     * handleError. Either way the done broadcast is sent and postingRecord is cleared.
     */
    private void handleSyncCallback(CallBackListener listener) {
        syncFinished = (foodSyncState == 0 || sportSyncState == 0 || weightSyncState == 0 || linesSyncState == 0) ? false : true;
        if (syncFinished && listener != null) {
            LogUtils.LOGE("SyncManager", "handleCallback call back");
            if(foodSyncState>0&&sportSyncState>0&&weightSyncState>0&&linesSyncState>0) {
                // Deletion records are cleared only on full success, so a partly failed round
                // keeps them for the next postFaild.
                MqApplication.getInstance().getDaoSession().getDeleteReocrdDao().deleteAll();
                listener.parseOK(new JsonObject());
            }else {
                listener.handleError();
            }
            LocalBroadcastManager.getInstance(MqApplication.getInstance().getBaseContext()).sendBroadcast(new Intent("action_all_sync_done"));
            postingRecord = false;
        }
    }

    public boolean isPostingRecord() {
        return postingRecord;
    }

    /**
     * Removes the current user's rows from the four pending tables through each table's
     * deleteSyncSucceed.
     */
    public void deleteSucceedRecord() {
        String userId = MqHelper.getUserId();
        PendingFoodDB.deleteSyncSucceed(userId);
        PendingSportDB.deleteSyncSucceed(userId);
        WeightDB.deleteSyncSucceed(userId);
        MyLinesDB.deleteSyncSucceed(userId);
    }

    /**
     * Clears both tables completely, whatever user the rows belong to.
     */
    public void deleteOldDynamicAndMission() {
        MqApplication.getInstance().getDaoSession().getOldDynamicDao().deleteAll();
        MqApplication.getInstance().getDaoSession().getShowMissionDao().deleteAll();
    }

    /**
     * Sends the delete request with a plain CallBack; nothing local changes and the outcome is not
     * passed on.
     */
    public void deleteComment(String objectId) {
        DynamicNet.getInstance().deleteDynamicByDiaryId(objectId, new CallBack());
    }

    /**
     * Handles the record download. Each of the four group-by-day objects is keyed by day key, and
     * each day holds an array. Food and sport use the array's first element; weight and girth use
     * its last. Any path through here ends by setting recordSyncState and calling
     * notifySyncResult.
     */
    private class AsyncRecordCallBack extends CallbackNotToast {
        private ILocalCallback<Void> callback;

        AsyncRecordCallBack(ILocalCallback<Void> callback) {
            this.callback = callback;
        }

        /**
         * A server-reported failure counts as a failed record download, the same as handleError.
         */
        public void handleFailedMessage(int code, String errorMsg) {
            recordSyncState = -1;
            notifySyncResult(callback);
        }

        @Override
        public void parseOK(JsonObject data) {

            LogUtils.LOGE("SyncManager", "  syncRecord parseOK");
            if (data.has("data")) {
                JsonObject body = data.getAsJsonObject("data");
                if(body.has("foodGroupByDay")) {
                    JsonObject foodGroupByDay = body.getAsJsonObject("foodGroupByDay");
                    //保存饮食
                    LogUtils.LOGE("SyncManager", "  foodGroupByDay:" + (foodGroupByDay == null ? "null" : foodGroupByDay.size()));
                    if (foodGroupByDay != null && !foodGroupByDay.isJsonNull())
                        for (Map.Entry<String, JsonElement> entry : foodGroupByDay.entrySet()) {
                            String dateKey = entry.getKey();
                            // Only the first element of the day's food array is read; the meal
                            // arrays inside it carry the rows.
                            JsonObject foodDay = entry.getValue().getAsJsonArray().get(0).getAsJsonObject();
                            saveFoods(foodDay, dateKey);
                            // After a day's foods are saved, the day's totals are rebuilt from
                            // everything now stored for that day.
                            updateDailyRecord(dateKey);
                        }
                }
                //保存运动
                if(body.has("exerciseGroupByDay")) {
                    JsonObject exerciseGroupByDay = body.getAsJsonObject("exerciseGroupByDay");
                    LogUtils.LOGE("SyncManager", "  exerciseGroupByDay:" + (exerciseGroupByDay == null ? "null" : exerciseGroupByDay.size()));
                    if (exerciseGroupByDay != null && !exerciseGroupByDay.isJsonNull())
                        for (Map.Entry<String, JsonElement> entry : exerciseGroupByDay.entrySet()) {
                            String dateKey = entry.getKey();
                            JsonObject sportDay = entry.getValue().getAsJsonArray().get(0).getAsJsonObject();
                            saveSports(sportDay, dateKey);
                            // While postFaild is running, sport days do not rebuild their totals
                            // here; food days above always do.
                            if (!postingRecord) {
                                updateDailyRecord(dateKey);
                            }
                        }
                }
                //保存体重
                if(body.has("weightGroupByDay")) {
                    JsonObject weightGroupByDay = body.getAsJsonObject("weightGroupByDay");
                    LogUtils.LOGE("SyncManager", "  weightGroupByDay:" + (weightGroupByDay == null ? "null" : weightGroupByDay.size()));
                    if (weightGroupByDay != null && !weightGroupByDay.isJsonNull())
                        for (Map.Entry<String, JsonElement> entry : weightGroupByDay.entrySet()) {
                            String dateKey = entry.getKey();
                            JsonArray weightDay = entry.getValue().getAsJsonArray();
                            int size = weightDay.size();
                            if (size > 0) {
                                // For weight, only the day's last element is saved.
                                JsonObject wei = weightDay.get(size - 1).getAsJsonObject();
                                saveWeight(wei, dateKey);
                            }
                        }
                }
                //保存围度
                if(body.has("girthGroupByDay")) {
                    JsonObject girthGroupByDay = body.getAsJsonObject("girthGroupByDay");
                    LogUtils.LOGE("SyncManager", "  girthGroupByDay:" + (girthGroupByDay == null ? "null" : girthGroupByDay.size()));
                    if (girthGroupByDay != null && !girthGroupByDay.isJsonNull())
                        for (Map.Entry<String, JsonElement> entry : girthGroupByDay.entrySet()) {
                            String dateKey = entry.getKey();
                            JsonArray lineDay = entry.getValue().getAsJsonArray();
                            int size = lineDay.size();
                            if (size > 0) {
                                JsonObject line = lineDay.get(size - 1).getAsJsonObject();
                                saveMyLine(line, dateKey);
                            }
                        }
                }
            }
            // The download counts as successful even when the response has no data member.
            recordSyncState = 1;
            notifySyncResult(callback);
        }

        @Override
        public void handleError() {
            recordSyncState = -1;
            notifySyncResult(callback);
        }
    }

    /**
     * Handles the comment download: the data array is stored through saveOldDynamics, and the
     * outcome is recorded in commentSyncState.
     */
    private class AsyncCommentCallBack extends CallbackNotToast {

        private ILocalCallback<Void> callback;

        AsyncCommentCallBack(ILocalCallback<Void> callback) {
            this.callback = callback;
        }

        public void handleFailedMessage(int code, String errorMsg) {
            commentSyncState = -1;
            notifySyncResult(callback);
        }

        @Override
        public void parseOK(JsonObject callBackResultData) {
            LogUtils.LOGE("SyncManager", "  getMyComment parseOK");
            if (callBackResultData.has("data")) {
                JsonArray data = callBackResultData.getAsJsonArray("data");
                saveOldDynamics(data);
            }
            commentSyncState = 1;
            notifySyncResult(callback);
        }

        @Override
        public void handleError() {
            commentSyncState = -1;
            notifySyncResult(callback);
        }
    }

    /**
     * Handles the mission download: data.posts is stored through saveMissions. A response without
     * data or without posts still counts as success.
     */
    private class AsyncMissionCallBack extends CallbackNotToast {

        private ILocalCallback<Void> callback;

        AsyncMissionCallBack(ILocalCallback<Void> callback) {
            this.callback = callback;
        }

        public void handleFailedMessage(int code, String errorMsg) {
            missionSyncState = -1;
            notifySyncResult(callback);
        }

        @Override
        public void parseOK(JsonObject callBackResultData) {
            LogUtils.LOGE("SyncManager", "  getMyMission parseOK");
            if (callBackResultData.has("data")) {
                JsonObject data = callBackResultData.getAsJsonObject("data");
                if (data.has("posts")) {
                    JsonArray records = data.getAsJsonArray("posts");
                    saveMissions(records);
                }
            }
            missionSyncState = 1;
            notifySyncResult(callback);
        }

        @Override
        public void handleError() {
            missionSyncState = -1;
            notifySyncResult(callback);
        }
    }

    /**
     * Returns while any of the three downloads is still 0. Once all have answered, the callback
     * gets onSucceed only if every state is 1, and onFail if any is -1. A null callback is
     * skipped, but the states are still updated.
     */
    private void notifySyncResult(ILocalCallback<Void> callback) {
        if (recordSyncState == 0 || commentSyncState == 0 || missionSyncState == 0)
            return;

        if (recordSyncState > 0 && commentSyncState > 0 && missionSyncState > 0) {
            if (callback != null)
                callback.onSucceed(null);
        } else {
            if (callback != null)
                callback.onFail(null);
        }
    }
    //endregion
}
