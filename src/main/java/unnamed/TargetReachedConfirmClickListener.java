/*
 * Saves a goal whose start and goal weight both equal the activity's current weight, marks goal
 * setup as done in preferences, syncs the goal when the user has a token, and opens
 * BodyEvaluationActivity in mode 2 with the saved goal.
 */
package unnamed;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.garbera.mq.common.MqHelper;
import com.garbera.mq.data.dao.MyGoal;
import com.garbera.mq.data.datasource.GoalDB;
import com.garbera.mq.data.net.UserNet;
import com.garbera.mq.util.PrefManager;
import com.garbera.mq.view.activity.goal.BodyEvaluationActivity;
import com.garbera.mq.view.activity.goal.TargetReachedActivity;

import java.util.Date;
import java.util.UUID;

public class TargetReachedConfirmClickListener implements android.view.View.OnClickListener {
    final TargetReachedActivity activity;
    
    public TargetReachedConfirmClickListener(TargetReachedActivity act) {
        activity = act;
    }
    @Override
    public void onClick(final View view) {
        // A missing goal is replaced with a new MyGoal so the setters below never run on null.
        if (TargetReachedActivity.getGoal(activity) == null) {
            TargetReachedActivity.setGoal(activity, new MyGoal());
        }
        // Each confirm gives the goal a fresh random UUID and clears its _id before saving.
        final String uuid = UUID.randomUUID().toString();
        TargetReachedActivity.getGoal(activity).setUuid(uuid);
        TargetReachedActivity.getGoal(activity).set_id(null);
        final Date now = new Date();
        TargetReachedActivity.getGoal(activity).setStartWeight(TargetReachedActivity.getWeight(activity));
        TargetReachedActivity.getGoal(activity).setGoalWeight(TargetReachedActivity.getWeight(activity));
        TargetReachedActivity.getGoal(activity).setUpdated_at(now);
        // The object returned by setMyGoal replaces the activity's goal, so the sync call and the
        // intent both carry the saved copy.
        TargetReachedActivity.setGoal(activity, GoalDB.setMyGoal(TargetReachedActivity.getGoal(activity)));
        PrefManager.getInstance().setBoolean("setuserinfo_goal", true);
        if (MqHelper.hasToken()) {
            UserNet.getInstance().syncOneGoal(TargetReachedActivity.getGoal(activity), TargetReachedActivity.getSyncCallBack(activity));
        }
        final Intent intent = new Intent(activity, BodyEvaluationActivity.class);
        final Bundle bundle = new Bundle();
        bundle.putInt("mode", 2);
        bundle.putParcelable("goal", TargetReachedActivity.getGoal(activity));
        intent.putExtras(bundle);
        activity.startActivity(intent);
    }
}
