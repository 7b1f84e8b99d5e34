/*
 * Click handler that calls applyWheelSelection on SexAgeSettingActivity with 2; the birthday and
 * height listeners pass 0 and 1 the same way.
 */
package unnamed;

import android.view.View;

import com.garbera.mq.view.activity.goal.SexAgeSettingActivity;

public class SexAgeShowWeightDialogListener implements android.view.View.OnClickListener {
    final SexAgeSettingActivity activity;
    
    public SexAgeShowWeightDialogListener(SexAgeSettingActivity act) {
        activity = act;
    }
    @Override
    public void onClick(final View view) {
        SexAgeSettingActivity.applyWheelSelection(activity, 2);
    }
}
