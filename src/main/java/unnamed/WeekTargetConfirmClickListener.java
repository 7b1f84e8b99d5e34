/*
 * Copies the selected weekly degree into the activity's goal and opens BodyEvaluationActivity with
 * that goal as a Parcelable under the goal key.
 */
package unnamed;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.garbera.mq.view.activity.goal.BodyEvaluationActivity;
import com.garbera.mq.view.activity.goal.WeekTargetActivity;

public class WeekTargetConfirmClickListener implements android.view.View.OnClickListener {
    final WeekTargetActivity activity;
    
    public WeekTargetConfirmClickListener(WeekTargetActivity act) {
        activity = act;
    }
    @Override
    public void onClick(final View view) {
        // The int degree is boxed with Integer.valueOf for setDegree, and no mode extra is added
        // to this intent.
        WeekTargetActivity.getGoal(activity).setDegree(Integer.valueOf(WeekTargetActivity.getSelectedDegree(activity)));
        final Intent intent = new Intent(activity, BodyEvaluationActivity.class);
        final Bundle bundle = new Bundle();
        bundle.putParcelable("goal", WeekTargetActivity.getGoal(activity));
        intent.putExtras(bundle);
        activity.startActivity(intent);
    }
}
