/*
 * Click handler that sets the activity's sex to 0 and then passes the value read back from the
 * activity to applySexSelection.
 */
package unnamed;

import android.view.View;

import com.garbera.mq.view.activity.goal.SexAgeSettingActivity;

public class SexAgeSelectFemaleListener implements android.view.View.OnClickListener {
    final SexAgeSettingActivity activity;
    
    public SexAgeSelectFemaleListener(SexAgeSettingActivity act) {
        activity = act;
    }
    @Override
    public void onClick(final View view) {
        SexAgeSettingActivity.setSex(activity, 0);
        SexAgeSettingActivity.applySexSelection(activity, SexAgeSettingActivity.getSex(activity));
    }
}
