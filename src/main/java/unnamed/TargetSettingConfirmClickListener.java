/*
 * Turns the two wheel picks into a goal weight and stores it on the goal with a Kg suffix. It then
 * opens BodyEvaluationActivity when that weight equals the start weight, or WeekTargetActivity
 * otherwise, passing the mode and the goal along.
 */
package unnamed;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.garbera.mq.view.activity.goal.BodyEvaluationActivity;
import com.garbera.mq.view.activity.goal.TargetSettingActivity;
import com.garbera.mq.view.activity.goal.WeekTargetActivity;

public class TargetSettingConfirmClickListener implements android.view.View.OnClickListener {
    final TargetSettingActivity activity;
    
    public TargetSettingConfirmClickListener(TargetSettingActivity act) {
        activity = act;
    }
    @Override
    public void onClick(final View view) {
        // If min weight and integer index are numbers they are added before the dot is appended,
        // e.g. 40 and 15 with decimal index 3 give 55.3, which the goal stores as 55.3Kg.
        final String weightstr = TargetSettingActivity.getMinWeight(activity) + TargetSettingActivity.getIntWheelIndex(activity) + "." + TargetSettingActivity.getDecimalWheelIndex(activity);
        TargetSettingActivity.setGoalWeight(activity, Float.parseFloat(weightstr));
        TargetSettingActivity.getGoal(activity).setGoalWeight(TargetSettingActivity.getGoalWeight(activity) + "Kg");
        // Exact float equality decides the path: a goal weight identical to the start weight sets
        // degree 1 and skips the weekly target step.
        if (TargetSettingActivity.getGoalWeight(activity) == TargetSettingActivity.getStartWeight(activity)) {
            TargetSettingActivity.getGoal(activity).setDegree(Integer.valueOf(1));
            final Intent intent = new Intent(activity, BodyEvaluationActivity.class);
            final Bundle bundle = new Bundle();
            bundle.putInt("mode", TargetSettingActivity.getMode(activity));
            bundle.putParcelable("goal", TargetSettingActivity.getGoal(activity));
            intent.putExtras(bundle);
            activity.startActivity(intent);
        }
        else {
            // A degree of 0 becomes 2 before the weekly target screen; a null degree or any other
            // value is left unchanged.
            if (TargetSettingActivity.getGoal(activity).getDegree() != null && TargetSettingActivity.getGoal(activity).getDegree().intValue() == 0) {
                TargetSettingActivity.getGoal(activity).setDegree(Integer.valueOf(2));
            }
            final Intent intent = new Intent(activity, WeekTargetActivity.class);
            final Bundle bundle = new Bundle();
            bundle.putInt("mode", TargetSettingActivity.getMode(activity));
            bundle.putParcelable("goal", TargetSettingActivity.getGoal(activity));
            intent.putExtras(bundle);
            activity.startActivity(intent);
        }
    }
}
