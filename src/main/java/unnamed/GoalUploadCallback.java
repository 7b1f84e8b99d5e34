/*
 * Finishes the goal step after a visitor goal is uploaded. On success the first goal is marked
 * with status 2, stored, and the goal state is set to 1; on error the state is set to -1. Both
 * paths then dispatch the UI callback, using the owner's manager, activity and callback.
 */
package unnamed;

import com.google.gson.JsonObject;
import com.garbera.mq.data.dao.MyGoal;
import com.garbera.mq.data.datasource.GoalDB;
import com.garbera.mq.data.net.base.CallbackNotToast;
import com.garbera.mq.manager.sync.SyncManager;

import java.util.ArrayList;

class GoalUploadCallback extends CallbackNotToast {
    final GoalDownloadCallback owner;
    final ArrayList goals;

    GoalUploadCallback(GoalDownloadCallback owner, ArrayList goals) {
        this.owner = owner;
        this.goals = goals;
    }

    @Override
    public void parseOK(JsonObject json) {
        super.parseOK(json);
        ((MyGoal) goals.get(0)).setAsynStatus(2);
        GoalDB.setMyGoal((MyGoal) goals.get(0));

        SyncManager.setSyncGoalState(owner.syncManager, 1);
        SyncManager.dispatchUiCallback(owner.syncManager, owner.activity, owner.callback);
    }

    @Override
    public void handleError() {
        SyncManager.setSyncGoalState(owner.syncManager, -1);
        SyncManager.dispatchUiCallback(owner.syncManager, owner.activity, owner.callback);
    }
}
