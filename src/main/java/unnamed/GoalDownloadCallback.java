/*
 * Handles the downloaded goal during a sync unless the sync has been cancelled. A non-empty server
 * goal is saved for the current user. Otherwise, goals stored under visitor are moved to the
 * current user and the first is uploaded through GoalUploadCallback; if there are none,
 * isNeedToGoalPage is set. The two non-upload branches set the goal state to 1 and dispatch the UI
 * callback here, while the upload branch leaves that step to GoalUploadCallback.
 */
package unnamed;

import android.app.Activity;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.garbera.mq.common.MqApplication;
import com.garbera.mq.common.MqHelper;
import com.garbera.mq.data.dao.MyGoal;
import com.garbera.mq.data.datasource.GoalDB;
import com.garbera.mq.data.net.UserNet;
import com.garbera.mq.data.net.base.CallbackNotToast;
import com.garbera.mq.manager.sync.SyncManager;
import com.garbera.mq.view.base.ILocalCallback;

import java.util.ArrayList;

public class GoalDownloadCallback extends CallbackNotToast {
    final SyncManager syncManager;
    final Activity activity;
    final ILocalCallback callback;

    public GoalDownloadCallback(final SyncManager syncManager, Activity activity, ILocalCallback callback) {
        this.syncManager = syncManager;
        this.activity = activity;
        this.callback = callback;
    }

    @Override
    public void parseOK(JsonObject json) {

        // After a cancel nothing is stored, and neither the goal state nor the UI callback
        // changes.
        if (SyncManager.isSyncCancelled(syncManager))
            return;

        SyncManager.isNeedToGoalPage = false;

        JsonElement element = json.get("message").getAsJsonObject().get("goal");
        // An empty object, which serializes as "{}", counts as no goal and falls to the visitor
        // branch.
        if (element != null && !element.isJsonNull() && !"{}".equals(element.toString())) {
            MyGoal goal = MqApplication.getInstance().gson.fromJson(element, MyGoal.class);
            if (goal != null) {
                goal.setUserId(MqHelper.getUserId());
                goal.setAsynStatus(2);
                GoalDB.setGoal(goal);
            }

            SyncManager.setSyncGoalState(syncManager, 1);
            SyncManager.dispatchUiCallback(syncManager, activity, callback);
        } else {
            ArrayList<MyGoal> goals = GoalDB.getUserGoal("visitor");

            if (goals != null && goals.size() > 0) {
                for (MyGoal goal : goals) {
                    goal.setUserId(MqHelper.getUserId());
                    // Status 0 marks the reassigned goals as unsynced; only the first is uploaded,
                    // and only that one gets status 2 on success.
                    goal.setAsynStatus(0);
                    GoalDB.setMyGoal(goal);
                }
                UserNet.getInstance().syncOneGoal(goals.get(0), new GoalUploadCallback(this, goals));
            } else {
                // State to show goal page
                SyncManager.isNeedToGoalPage = true;
                SyncManager.setSyncGoalState(syncManager, 1);
                SyncManager.dispatchUiCallback(syncManager, activity, callback);
            }
        }
    }
}
