/*
 * Keeps food entries in the greenDAO PENDING_FOOD table. Each entry is tied to a user, a date
 * string, a food type and optionally a diary uuid, and carries a sync status and a count of failed
 * posts. Entries are written through insertOrUpdate, while mergeFoodByDate first folds a new entry
 * into a matching one on the same day. Several queries and updates take the user from MqHelper's
 * current user id rather than from an argument, and raw SQL builds per-name food histories capped
 * at 30. None of the methods is synchronized.
 */
package com.garbera.mq.data.datasource;

import android.database.Cursor;

import com.garbera.mq.common.MqApplication;
import com.garbera.mq.common.MqHelper;
import com.garbera.mq.data.dao.DeleteReocrd;
import com.garbera.mq.data.dao.DeleteReocrdDao;
import com.garbera.mq.data.dao.FoodHistory;
import com.garbera.mq.data.dao.FoodHistoryDao;
import com.garbera.mq.data.dao.PendingFood;
import com.garbera.mq.data.dao.PendingFoodDao;
import com.garbera.mq.data.model.Food;
import com.garbera.mq.util.StringUtil;
import com.garbera.mq.util.UIUtils;

import de.greenrobot.dao.query.QueryBuilder;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.UUID;

public class PendingFoodDB {
    /**
     * A missing uuid and fail count are filled in on the passed object first. An entry without a
     * name or user id is then not written, and no error is raised.
     */
    public static void insertOrUpdate(PendingFood pendingFood) {
        if (StringUtil.isNullOrEmpty(pendingFood.getUuid())) {
            pendingFood.setUuid(UUID.randomUUID().toString());
        }
        if (pendingFood.getFailCount() == null) {
            pendingFood.setFailCount(0);
        }
        if (pendingFood != null && pendingFood.getName() != null && pendingFood.getUserId() != null) {
            getDao().insertOrReplace(pendingFood);
        }
    }

    /**
     * Matches on date, food type, name and unit, and on the current user from MqHelper rather than
     * the entry's own user id. With a match, the first row takes the summed food number and intake
     * calories, with a null calorie value counting as 0: stored 1 and 120 with incoming 2 and 240
     * become 3 and 360.
     */
    public static void mergeFoodByDate(PendingFood pendingFood) {
        List<PendingFood> list = getDao().queryBuilder().where(PendingFoodDao.Properties.Date.eq(pendingFood.getDate()), PendingFoodDao.Properties.FoodType.eq(pendingFood.getFoodType()), PendingFoodDao.Properties.Name.eq(pendingFood.getName()), PendingFoodDao.Properties.FoodUnit.eq(pendingFood.getFoodUnit()), PendingFoodDao.Properties.UserId.eq(MqHelper.getUserId())).list();
        if (list != null && list.size() > 0) {
            PendingFood pendingFood2 = list.get(0);
            pendingFood2.setFoodNum(pendingFood.getFoodNum() + pendingFood2.getFoodNum());
            pendingFood2.setTakeInCalory(Integer.valueOf((pendingFood.getTakeInCalory() == null ? 0 : pendingFood.getTakeInCalory().intValue()) + (pendingFood2.getTakeInCalory() == null ? 0 : pendingFood2.getTakeInCalory().intValue())));
            insertOrUpdate(pendingFood2);
            // A positive code on the incoming entry makes it get deleted as well, so it does not
            // remain beside the merged row.
            if (pendingFood.getCode() > 0) {
                delete(pendingFood);
                return;
            }
            return;
        }
        // With no match, the entry is stored as given.
        insertOrUpdate(pendingFood);
    }

    public static void clear() {
        getDao().deleteAll();
    }

    public static List<PendingFood> getAll() {
        return getDao().loadAll();
    }

    public static PendingFoodDao getDao() {
        return MqApplication.getInstance().getDaoSession().getPendingFoodDao();
    }

    public static PendingFood foodToPending(Food food, String diaryUuid) {
        PendingFood pendingFood = new PendingFood();
        pendingFood.set_id(food.get_id());
        pendingFood.setCalory(food.getCalory());
        pendingFood.setName(food.getName());
        if (food.getResource() == null) {
            pendingFood.setResource(0);
        } else {
            pendingFood.setResource(food.getResource());
        }
        pendingFood.setUserId(MqHelper.getUserId());
        pendingFood.setGram(food.getGram());
        // Intake calories are gram times calory divided by 100, passed to UIUtils.getRoundupInt;
        // 150 grams at 80 gives 120.0f. The value is set only when both are present.
        if (food.getGram() != null && food.getCalory() != null) {
            pendingFood.setTakeInCalory(Integer.valueOf(UIUtils.getRoundupInt(Float.valueOf((food.getGram().intValue() * food.getCalory().floatValue()) / 100.0f))));
        }
        pendingFood.setDiary_uuid(diaryUuid);
        // Overrides the user id set above: the current user when one exists, otherwise "visitor",
        // the same id PedometerDB.synVisitorToLoginUser moves rows from.
        if (MqHelper.hasUser()) {
            pendingFood.setUserId(MqHelper.getUserId());
        } else {
            pendingFood.setUserId("visitor");
        }
        return pendingFood;
    }

    public static List<PendingFood> getPendingFoodByUuid(String diaryUuid) {
        return getDao().queryBuilder().where(PendingFoodDao.Properties.Diary_uuid.eq(diaryUuid)).list();
    }

    /**
     * Deletes by each entry's _id paired with the uuid, so duplicate rows sharing that pair are
     * all removed in one pass.
     */
    public static void delPendingFoodByUuid(String diaryUuid) {
        for (PendingFood pendingFood : getPendingFoodByUuid(diaryUuid)) {
            deleteByIdAndUUid(pendingFood.get_id(), diaryUuid);
        }
    }

    public static void deleteByIdAndUUid(String foodId, String diaryUuid) {
        ArrayList foods = (ArrayList) getDao().queryBuilder().where(PendingFoodDao.Properties.Diary_uuid.eq(diaryUuid), PendingFoodDao.Properties._id.eq(foodId)).list();
        if (foods != null) {
            Iterator it = foods.iterator();
            while (it.hasNext()) {
                getDao().delete((PendingFood) it.next());
            }
        }
    }

    /**
     * When several rows share one food id and diary, the one with the highest code is returned;
     * null when there are none.
     */
    public static PendingFood getByIdAndUUid(String foodId, String diaryUuid) {
        ArrayList foods = (ArrayList) getDao().queryBuilder().where(PendingFoodDao.Properties.Diary_uuid.eq(diaryUuid), PendingFoodDao.Properties._id.eq(foodId)).orderDesc(PendingFoodDao.Properties.Code).list();
        if (foods == null || foods.isEmpty()) {
            return null;
        }
        return (PendingFood) foods.get(0);
    }

    public static void delete(PendingFood pendingFood) {
        getDao().delete(pendingFood);
    }

    public static void deleteAll() {
        getDao().deleteAll();
    }

    /**
     * Removes every entry linked to a diary, for all users; entries with no diary uuid remain.
     */
    public static void deleteWithDiary() {
        ArrayList foods = (ArrayList) getDao().queryBuilder().where(PendingFoodDao.Properties.Diary_uuid.isNotNull()).list();
        Iterator it = foods.iterator();
        while (it.hasNext()) {
            getDao().delete((PendingFood) it.next());
        }
    }

    /**
     * Groups the user's entries by name, summing TAKE_IN_CALORY and gram and counting rows, with
     * the most frequent name first; SQLite takes the ungrouped columns from one row of each group.
     * The select list must follow FoodHistory's column order, because readEntity reads columns by
     * index from offset 0. At most 30 histories come back, and no rows gives an empty list.
     */
    public static List<FoodHistory> TongjiFoodHistory(String userId) {
        ArrayList<FoodHistory> foodHistories = new ArrayList<>();
        String sql = "select _id,resource,name,calory,sum(TAKE_IN_CALORY) as takeInCalory,sum(gram) as gram,USER_ID,count(name) as count from PENDING_FOOD where USER_ID=? group by name order by count DESC;";
        Cursor cursor = getDao().getDatabase().rawQuery(sql, new String[]{String.valueOf(userId)});
        if (cursor != null) {
            if (cursor.moveToFirst()) {
                FoodHistoryDao foodHistoryDao = MqApplication.getInstance().getDaoSession().getFoodHistoryDao();
                cursor.moveToFirst();
                while (!cursor.isAfterLast()) {
                    FoodHistory foodHistory = foodHistoryDao.readEntity(cursor, 0);
                    if (foodHistory != null) {
                        foodHistories.add(foodHistory);
                    }
                    if (foodHistories.size() >= 30) {
                        break;
                    }
                    cursor.moveToNext();
                }
            }
            cursor.close();
        }
        return foodHistories;
    }

    /**
     * Returns one entry per name from the user's rows, ordered by CODE descending and capped at
     * 30. select * keeps the table's own column order, which readEntity at offset 0 depends on.
     */
    public static List<PendingFood> getFoodHistory(String userId) {
        ArrayList<PendingFood> foods = new ArrayList<>();
        String sql = "select * from PENDING_FOOD where USER_ID=? group by name order by CODE DESC;";
        Cursor cursor = getDao().getDatabase().rawQuery(sql, new String[]{String.valueOf(userId)});
        if (cursor != null) {
            if (cursor.moveToFirst()) {
                PendingFoodDao pendingFoodDao = MqApplication.getInstance().getDaoSession().getPendingFoodDao();
                cursor.moveToFirst();
                while (!cursor.isAfterLast()) {
                    PendingFood pendingFood = pendingFoodDao.readEntity(cursor, 0);
                    if (pendingFood != null) {
                        foods.add(pendingFood);
                    }
                    if (foods.size() >= 30) {
                        break;
                    }
                    cursor.moveToNext();
                }
            }
            cursor.close();
        }
        return foods;
    }

    /**
     * Null input gives null. Resource defaults to 0 when missing, replacing the plain copy made a
     * few lines earlier.
     */
    public static FoodHistory ToFoodHistory(PendingFood pendingFood) {
        FoodHistory foodHistory = null;
        if (pendingFood != null) {
            foodHistory = new FoodHistory();
            foodHistory.set_id(pendingFood.get_id());
            foodHistory.setUserId(pendingFood.getUserId());
            foodHistory.setGram(pendingFood.getGram());
            foodHistory.setFoodUnit(pendingFood.getFoodUnit());
            foodHistory.setFoodNum(pendingFood.getFoodNum());
            foodHistory.setCalory(pendingFood.getCalory());
            foodHistory.setName(pendingFood.getName());
            foodHistory.setResource(pendingFood.getResource());
            foodHistory.setTakeInCalory(pendingFood.getTakeInCalory());
            foodHistory.setCount(pendingFood.getCount());
            foodHistory.setUserName(pendingFood.getUserName());
            foodHistory.setUnits(pendingFood.getUnits());
            if (pendingFood.getResource() == null) {
                foodHistory.setResource(0);
            } else {
                foodHistory.setResource(pendingFood.getResource());
            }
        }
        return foodHistory;
    }

    /**
     * Covers the current user from MqHelper for one food type and one date.
     */
    public static List<PendingFood> getFoods(int foodType, String date) {
        return getDao().queryBuilder().where(PendingFoodDao.Properties.FoodType.eq(Integer.valueOf(foodType)), PendingFoodDao.Properties.Date.eq(date), PendingFoodDao.Properties.UserId.eq(MqHelper.getUserId())).list();
    }

    public static List<PendingFood> getFoodsByDate(String date) {
        return getDao().queryBuilder().where(PendingFoodDao.Properties.Date.eq(date), PendingFoodDao.Properties.UserId.eq(MqHelper.getUserId())).list();
    }

    /**
     * Unlike getFoods, the user id is an argument here and every date and type is included.
     */
    public static List<PendingFood> getFoodsByUser(String userId) {
        return getDao().queryBuilder().where(PendingFoodDao.Properties.UserId.eq(userId)).list();
    }

    /**
     * Returns the user's entries with AsynStatus 0, 3 or no status. Status 4 is neither returned
     * here nor removed by deleteSyncSucceed.
     */
    public static List<PendingFood> getSyncFail(String userId) {
        QueryBuilder<PendingFood> queryBuilder = getDao().queryBuilder();
        return (ArrayList) queryBuilder.where(PendingFoodDao.Properties.UserId.eq(userId), queryBuilder.or(PendingFoodDao.Properties.AsynStatus.eq(0), PendingFoodDao.Properties.AsynStatus.eq(3), PendingFoodDao.Properties.AsynStatus.isNull())).list();
    }

    public static void deleteSyncSucceed(String userId) {
        // Under SQL comparison rules a null AsynStatus satisfies no notEq, so rows with no
        // status are kept here.
        ArrayList foods = (ArrayList) getDao().queryBuilder().where(PendingFoodDao.Properties.UserId.eq(userId), PendingFoodDao.Properties.AsynStatus.notEq(0), PendingFoodDao.Properties.AsynStatus.notEq(3), PendingFoodDao.Properties.AsynStatus.notEq(4)).list();
        if (foods != null) {
            Iterator it = foods.iterator();
            while (it.hasNext()) {
                getDao().delete((PendingFood) it.next());
            }
        }
    }

    /**
     * Deletes the user's entries for one date and food type, then notes the deletion in
     * DeleteReocrd with record type "food".
     */
    public static void deleteFood(String userId, String date, int foodType) {
        ArrayList foods = (ArrayList) getDao().queryBuilder().where(PendingFoodDao.Properties.UserId.eq(userId), PendingFoodDao.Properties.Date.eq(date), PendingFoodDao.Properties.FoodType.eq(Integer.valueOf(foodType))).list();
        if (foods != null) {
            Iterator it = foods.iterator();
            while (it.hasNext()) {
                getDao().delete((PendingFood) it.next());
            }
        }
        // The existence check matches date, food type and record type only, so at most one such
        // record is added per date and type, whichever user deleted.
        if (MqApplication.getInstance().getDaoSession().getDeleteReocrdDao().queryBuilder().where(DeleteReocrdDao.Properties.DateKey.eq(date), DeleteReocrdDao.Properties.FoodType.eq(Integer.valueOf(foodType)), DeleteReocrdDao.Properties.RecordType.eq("food")).count() == 0) {
            DeleteReocrd deleteReocrd = new DeleteReocrd();
            deleteReocrd.setDateKey(date);
            deleteReocrd.setFoodType(foodType);
            deleteReocrd.setRecordType("food");
            MqApplication.getInstance().getDaoSession().getDeleteReocrdDao().insertOrReplace(deleteReocrd);
        }
    }

    /**
     * Resets failures on the current user's entries of one type and date. Each entry goes through
     * insertOrUpdate, so one lacking a name or user id is not rewritten.
     */
    public static void refreshFailCount(int foodType, String date) {
        List<PendingFood> foods = getFoods(foodType, date);
        if (foods != null && foods.size() > 0) {
            for (PendingFood pendingFood : foods) {
                pendingFood.setFailCount(0);
                insertOrUpdate(pendingFood);
            }
        }
    }

    /**
     * Sets the sync status of the current user's rows for this food type and date, after a post.
     */
    public static void updateSyncState(Integer foodType, String date, int state) {
        List<PendingFood> foods = getDao().queryBuilder().where(PendingFoodDao.Properties.FoodType.eq(foodType), PendingFoodDao.Properties.Date.eq(date), PendingFoodDao.Properties.UserId.eq(MqHelper.getUserId())).list();
        for (PendingFood pendingFood : foods) {
            pendingFood.setAsynStatus(state);
        }
        // updateInTx writes all changed rows in one transaction; with no matching rows nothing
        // changes.
        getDao().updateInTx(foods);
    }

    /**
     * Counts one more failed post on the current user's rows for this food type and date.
     */
    public static void increaseFailCount(Integer foodType, String date) {
        List<PendingFood> foods = getDao().queryBuilder().where(PendingFoodDao.Properties.FoodType.eq(foodType), PendingFoodDao.Properties.Date.eq(date), PendingFoodDao.Properties.UserId.eq(MqHelper.getUserId())).list();
        for (PendingFood pendingFood : foods) {
            // A missing count starts at 1; otherwise it rises by one, so 2 becomes 3.
            pendingFood.setFailCount(pendingFood.getFailCount() == null ? 1 : pendingFood.getFailCount() + 1);
        }
        getDao().updateInTx(foods);
    }
}
