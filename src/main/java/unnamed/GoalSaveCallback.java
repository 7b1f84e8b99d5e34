/*
 * Handles the server reply to saving a goal. On result 1 it copies the server id onto the goal
 * when present, sets its sync status to 2 and writes it to GoalDB. On result 2 it shows the server
 * message as a toast, and network errors are ignored.
 */
package unnamed;

import com.android.volley.VolleyError;
import com.google.gson.JsonObject;
import com.garbera.mq.data.dao.MyGoal;
import com.garbera.mq.data.datasource.GoalDB;
import com.garbera.mq.data.net.base.CallBack;
import com.garbera.mq.util.UIUtils;
import com.garbera.mq.view.activity.goal.GoalBaseActivity;

public class GoalSaveCallback extends CallBack {
    final GoalBaseActivity activity;
    final MyGoal goal;

    public GoalSaveCallback(GoalBaseActivity goalBaseActivity, MyGoal myGoal) {
        this.activity = goalBaseActivity;
        this.goal = myGoal;
    }

    @Override
    public void parse(JsonObject jsonObject) {
        if (jsonObject.get("result").getAsInt() == 1) {
            // The id is taken only when message is present and holds an id field; otherwise the
            // goal keeps its current id.
            if (!(jsonObject.get("message") == null || jsonObject.get("message").getAsJsonObject().get("id") == null)) {
                this.goal.set_id(jsonObject.get("message").getAsJsonObject().get("id").getAsString());
            }
            this.goal.setAsynStatus(2);
            GoalDB.setMyGoal(this.goal);
        } else if (jsonObject.get("result").getAsInt() == 2) {
            String message = jsonObject.get("message").getAsString();
            if (message != null) {
                UIUtils.showToast(this.activity, message);
            }
        }
    }

    @Override
    public void handleError(VolleyError volleyError, String url) {
    }
}
