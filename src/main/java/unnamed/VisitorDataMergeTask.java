/*
 * Moves or discards data saved under the "visitor" user id. It loads visitor pending foods,
 * pending sports, body lines, weights and custom foods. Depending on changeDataToUser, it either
 * reassigns them to MqHelper.getUserId() or deletes them. Visitor goals are deleted in both cases,
 * and the callback, if given, then receives onSucceed(null).
 */
package unnamed;

import com.garbera.mq.common.MqHelper;
import com.garbera.mq.data.dao.CustomFood;
import com.garbera.mq.data.dao.MyGoal;
import com.garbera.mq.data.dao.MyLines;
import com.garbera.mq.data.dao.MyWeight;
import com.garbera.mq.data.dao.PendingFood;
import com.garbera.mq.data.dao.PendingSport;
import com.garbera.mq.data.datasource.CustomFoodDB;
import com.garbera.mq.data.datasource.GoalDB;
import com.garbera.mq.data.datasource.MyLinesDB;
import com.garbera.mq.data.datasource.PendingFoodDB;
import com.garbera.mq.data.datasource.PendingSportDB;
import com.garbera.mq.data.datasource.WeightDB;
import com.garbera.mq.manager.UserManager;
import com.garbera.mq.util.LogUtils;
import com.garbera.mq.util.StringUtil;
import com.garbera.mq.view.base.ILocalCallback;

import java.util.Date;
import java.util.List;

public class VisitorDataMergeTask implements Runnable {
    final UserManager userManager;
    final boolean changeDataToUser;
    final ILocalCallback callback;

    /**
     * @param changeDataToUser 是否把本地数据转变成用户数据
     */
    public VisitorDataMergeTask(UserManager userManager, boolean changeDataToUser, ILocalCallback callback) {
        this.userManager = userManager;
        this.changeDataToUser = changeDataToUser;
        this.callback = callback;
    }

    @Override
    public void run() {
        // 处理饮食，运动，围度，体重，自定义食物的数据
        // 要么将visitor 数据转换为user_id，要么将visitor的数据清空掉

        // 挂起饮食
        List<PendingFood> foodList = PendingFoodDB.getFoodsByUser("visitor");
        // 挂起运动
        List<PendingSport> sportList = PendingSportDB.getSportByUser("visitor");
        // 围度
        List<MyLines> lineList = MyLinesDB.getUserLineList("visitor");
        // 体重
        List<MyWeight> weightList = WeightDB.getMyWeights("visitor");
        // 个人定义食物
        List<CustomFood> customFoodList = CustomFoodDB.getFoodsByUserId("visitor");
        LogUtils.LOGE("SyncManager", " dealVistorData isChangeDataToUser：" + changeDataToUser);
        // Any of the five lists may be null, and each loop below checks for that before iterating.
        if (changeDataToUser) {
            if (foodList != null) { // 修改userid
                for (PendingFood pendingFood : foodList) {
                    pendingFood.setUserId(MqHelper.getUserId());
                    // Pending foods and sports are handed to the DB merge methods with the user id
                    // and status 0, without first looking up the user's own record. Weights and
                    // lines below are instead compared with the user's entry for the same
                    // date_key.
                    pendingFood.setAsynStatus(0);
                    PendingFoodDB.mergeFoodByDate(pendingFood);
                }
            }
            if (sportList != null) {
                for (PendingSport sport : sportList) {
                    sport.setUserId(MqHelper.getUserId());
                    sport.setAsynStatus(0);
                    PendingSportDB.mergeSportByDate(sport);
                }
            }
            if (weightList != null) {
                for (MyWeight weight : weightList) {
                    MyWeight userWeight = WeightDB.getMyWeight(
                            MqHelper.getUserId(), weight.getDate_key());
                    // A user weight for the same date wins only if it is non-empty and not "0Kg";
                    // the visitor row is then deleted. Otherwise the visitor row is taken over
                    // with fresh timestamps and status 0. For example, a user value of "0Kg" on
                    // that date is replaced by the visitor's weight.
                    if (userWeight != null
                            && !StringUtil.isNullOrEmpty(userWeight.getWeight())
                            && !"0Kg".equals(userWeight.getWeight())) {
                        WeightDB.delete(weight);
                    } else { // insert or update visitor data
                        weight.setUserId(MqHelper.getUserId());
                        weight.setCreated_at(new Date());
                        weight.setUpdate_at(new Date());
                        weight.setAsynStatus(0);
                        WeightDB.updateWeight(weight);
                    }
                }
            }
            if (lineList != null) {
                for (MyLines line : lineList) {
                    MyLines userLine = MyLinesDB.getMyLine(
                            MqHelper.getUserId(), line.getDate_key());
                    // valueNotEmpty ends true only when a user line exists for that date with at
                    // least one measurement that is non-null and non-zero. For example, a user
                    // line whose fields are all null or 0 counts as empty, so the visitor line
                    // replaces it.
                    boolean exitUserData = userLine != null;
                    boolean valueNotEmpty = exitUserData;
                    if (exitUserData) {
                        valueNotEmpty = exitUserData
                                && (userLine.getHipLine() != null && userLine
                                .getHipLine() != 0)
                                || (userLine.getWaistLine() != null && userLine
                                .getWaistLine() != 0)
                                || (userLine.getArmLine() != null && userLine
                                .getArmLine() != 0)
                                || (userLine.getShankLine() != null && userLine
                                .getShankLine() != 0)
                                || (userLine.getChestLine() != null && userLine
                                .getChestLine() != 0)
                                || (userLine.getThighLine() != null && userLine
                                .getThighLine() != 0);
                    }
                    if (!valueNotEmpty) {
                        line.setUserId(MqHelper.getUserId());
                        line.setCreated_at(new Date());
                        line.setAsynStatus(0);
                        // The user's empty row is deleted before the visitor row is saved, so the
                        // two do not both remain for that date.
                        if (userLine != null) {
                            MyLinesDB.delete(userLine);
                        }
                        MyLinesDB.insertOrUpdate(line);
                    } else {
                        // The user already has real measurements for this date, so the visitor
                        // line is dropped instead of merged.
                        MyLinesDB.delete(line);
                    }
                }
            }
            if (customFoodList != null) {
                for (CustomFood customFood : customFoodList) {
                    // Custom foods only get the new user id. Their sync status and fail count are
                    // left unchanged, unlike the other record types.
                    customFood.setUserId(MqHelper.getUserId());
                    CustomFoodDB.insertOrUpdate(customFood);
                }
            }
        } else {
            // In the discard branch, every visitor record loaded above is deleted one by one, and
            // nothing is reassigned.
            if (foodList != null) { // 丢弃信息
                for (PendingFood pendingFood : foodList) {
                    PendingFoodDB.delete(pendingFood);
                }
            }
            if (sportList != null) {
                for (PendingSport sport : sportList) {
                    PendingSportDB.delete(sport);
                }
            }
            if (weightList != null) {
                for (MyWeight weight : weightList) {
                    WeightDB.delete(weight);
                }
            }
            if (lineList != null) {
                for (MyLines line : lineList) {
                    MyLinesDB.delete(line);
                }
            }
            if (customFoodList != null) {
                for (CustomFood food : customFoodList) {
                    CustomFoodDB.delete(food);
                }
            }
        }
        // 处理目标数据
        List<MyGoal> myGoals = GoalDB
                .getUserGoal("visitor");
        // Visitor goals are deleted whichever branch ran, and none are moved to the user.
        if (myGoals != null) {
            for (MyGoal goal : myGoals) {
                GoalDB.deleteGoal(goal);
            }
        }
        LogUtils.LOGE("SyncManager", " dealVistorData callback != null：" + (callback != null));
        // onSucceed(null) is reached after either branch. This method never calls onFail.
        if (callback != null) {
            callback.onSucceed(null);
        }
    }
}
