package unnamed;

import com.google.gson.JsonObject;
import com.garbera.mq.data.dao.MyGoal;
import com.garbera.mq.data.datasource.GoalDB;
import com.garbera.mq.data.net.base.CallBack;
import com.garbera.mq.view.base.BaseLoginActivity;

import java.util.ArrayList;

/**
 * Network callback for a goal sync during login. On a parsed success it marks the first goal with
 * sync status 2 and saves it to the local goal store. Unless told to skip, it then moves the
 * activity on to the sex and age step.
 */
public class MyGoalSyncCallBack extends CallBack {

    final BaseLoginActivity activity;
    final ArrayList goals;
    final Boolean skipLoading;

    public MyGoalSyncCallBack(BaseLoginActivity activity, ArrayList goals, Boolean skipLoading) {
        this.activity = activity;
        this.goals = goals;
        this.skipLoading = skipLoading;
    }

    @Override
    public void parseOK(JsonObject e) {
        // The parent handling runs first. The list must hold a MyGoal at index 0, or the get or
        // cast throws.
        super.parseOK(e);
        ((MyGoal) goals.get(0)).setAsynStatus(2);
        GoalDB.setMyGoal((MyGoal) goals.get(0));
        // skipLoading is unboxed here, so a null value throws NullPointerException.
        if (!skipLoading) {
            BaseLoginActivity.invokeEnterSexAge(activity, true);
        }
    }
}
