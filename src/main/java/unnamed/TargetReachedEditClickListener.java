/*
 * Saves the activity's current goal, then opens TargetSettingActivity in mode 2 with that same
 * goal for editing.
 */
package unnamed;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.garbera.mq.data.datasource.GoalDB;
import com.garbera.mq.view.activity.goal.TargetReachedActivity;
import com.garbera.mq.view.activity.goal.TargetSettingActivity;

public class TargetReachedEditClickListener implements android.view.View.OnClickListener {
    final TargetReachedActivity activity;
    
    public TargetReachedEditClickListener(TargetReachedActivity act) {
        activity = act;
    }
    @Override
    public void onClick(final View view) {
        // Saving happens before the target screen opens, and the intent carries the activity's own
        // goal object rather than the value setMyGoal returns.
        GoalDB.setMyGoal(TargetReachedActivity.getGoal(activity));
        final Intent intent = new Intent(activity, TargetSettingActivity.class);
        final Bundle bundle = new Bundle();
        bundle.putInt("mode", 2);
        bundle.putParcelable("goal", TargetReachedActivity.getGoal(activity));
        intent.putExtras(bundle);
        activity.startActivity(intent);
    }
}
