/*
 * Click handler that sets the activity's sex to 1 and then passes the value read back from the
 * activity to applySexSelection.
 */
package unnamed;

import android.view.View;

import com.garbera.mq.view.activity.goal.SexAgeSettingActivity;

public class SexAgeSelectMaleListener implements android.view.View.OnClickListener {
    final SexAgeSettingActivity activity;
    
    public SexAgeSelectMaleListener(SexAgeSettingActivity act) {
        activity = act;
    }
    @Override
    public void onClick(final View view) {
        SexAgeSettingActivity.setSex(activity, 1);
        SexAgeSettingActivity.applySexSelection(activity, SexAgeSettingActivity.getSex(activity));
    }
}
