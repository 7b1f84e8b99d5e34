/*
 * Click handler that dismisses the activity's backDialog and does nothing else, leaving the
 * SexAgeSettingActivity open.
 */
package unnamed;

import android.view.View;

import com.garbera.mq.view.activity.goal.SexAgeSettingActivity;

public class SexAgeDismissClickListener implements android.view.View.OnClickListener {
    final SexAgeSettingActivity activity;
    
    public SexAgeDismissClickListener(SexAgeSettingActivity act) {
        activity = act;
    }
    @Override
    public void onClick(final View view) {
        activity.backDialog.dismiss();
    }
}
