/*
 * Click handler that calls applyWheelSelection on SexAgeSettingActivity with 0; the height and
 * weight listeners pass 1 and 2 the same way.
 */
package unnamed;

import android.view.View;

import com.garbera.mq.view.activity.goal.SexAgeSettingActivity;

public class SexAgeShowBirthdayDialogListener implements android.view.View.OnClickListener {
    final SexAgeSettingActivity activity;
    
    public SexAgeShowBirthdayDialogListener(SexAgeSettingActivity act) {
        activity = act;
    }
    @Override
    public void onClick(final View view) {
        SexAgeSettingActivity.applyWheelSelection(activity, 0);
    }
}
