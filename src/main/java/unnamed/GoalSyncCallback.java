/*
 * Handles the server reply for a goal upload. Only when the reply's "result" field is 1 is the
 * goal saved again with status 2. Any other result, and any network error, leaves the stored goal
 * untouched.
 */
package unnamed;

import com.android.volley.VolleyError;
import com.google.gson.JsonObject;
import com.garbera.mq.data.dao.MyGoal;
import com.garbera.mq.data.datasource.GoalDB;
import com.garbera.mq.data.net.base.CallBack;

public final class GoalSyncCallback extends CallBack {
    final MyGoal goal;

    public GoalSyncCallback(MyGoal argGoal) {
        this.goal = argGoal;
    }

    @Override
    public void parse(JsonObject json) {
        if (json.get("result").getAsInt() == 1) {
            goal.setAsynStatus(2);
            GoalDB.setMyGoal(goal);
        }
    }

    @Override
    public void handleError(VolleyError error, String message) {

    }
}
