/*
 * Click handler that calls applyWheelSelection on SexAgeSettingActivity with 1; the birthday and
 * weight listeners pass 0 and 2 the same way.
 */
package unnamed;

import android.view.View;

import com.garbera.mq.view.activity.goal.SexAgeSettingActivity;

public class SexAgeShowHeightDialogListener implements android.view.View.OnClickListener {
    final SexAgeSettingActivity activity;
    
    public SexAgeShowHeightDialogListener(SexAgeSettingActivity act) {
        activity = act;
    }
    @Override
    public void onClick(final View view) {
        SexAgeSettingActivity.applyWheelSelection(activity, 1);
    }
}
