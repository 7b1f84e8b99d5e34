/*
 * Handles the confirm button on the body-evaluation screen. Only a listener built with step 3 acts
 * on a click: it commits the activity's goal, marks the first-use preference as done, broadcasts a
 * close request, publishes the goal's daily calorie figures and finishes with an OK result. A
 * listener built with any other step ignores clicks.
 */
package unnamed;

import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;
import android.view.View;

import com.garbera.mq.event.UpdateTodayCalory;
import com.garbera.mq.util.PrefManager;
import com.garbera.mq.view.activity.MainActivity;
import com.garbera.mq.view.activity.goal.BodyEvaluationActivity;
import com.garbera.mq.view.activity.goal.SexAgeSettingActivity;

import de.greenrobot.event.EventBus;

public class BodyEvaluationConfirmListener implements View.OnClickListener {
    final BodyEvaluationActivity activity;
    private String label;
    private int step;

    public BodyEvaluationConfirmListener(BodyEvaluationActivity bodyEvaluationActivity, int step, String label) {
        this.activity = bodyEvaluationActivity;
        this.step = step;
        this.label = label;
    }

    @Override
    public void onClick(View view) {
        switch (this.step) {
            case 3:
                // The goal is committed before anything else reads it for the calorie event below.
                this.activity.commitGoal(BodyEvaluationActivity.getGoal(this.activity));
                // When no main activity instance is recorded, the sex and age setting screen opens
                // from the host activity.
                if (MainActivity.sMainActivity == null) {
                    SexAgeSettingActivity.enterActivity(BodyEvaluationActivity.getHostActivity(this.activity), false);
                }
                PrefManager.getInstance().setBoolean("first_use_bodyinfoactivity", false);
                // A local broadcast reaches only receivers inside this app that registered for
                // this action string.
                LocalBroadcastManager.getInstance(this.activity.getApplicationContext())
                        .sendBroadcast(new Intent("action_close_four_step"));
                UpdateTodayCalory updateTodayCalory = new UpdateTodayCalory();
                updateTodayCalory.setConsumePerDay(BodyEvaluationActivity.getGoal(this.activity).getConsumePerDay());
                updateTodayCalory.setIntakePerday(BodyEvaluationActivity.getGoal(this.activity).getIntakePerDay());
                EventBus.getDefault().post(updateTodayCalory);
                // -1 is Activity.RESULT_OK, so the screen that opened this one sees success.
                this.activity.setResult(-1);
                this.activity.finish();
                break;
            default:
        }
    }
}
