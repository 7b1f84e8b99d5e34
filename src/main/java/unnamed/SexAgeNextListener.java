/*
 * Next button of the sex and age setup: it opens the check-login screen and finishes this one, so
 * going back from check-login does not return here.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.garbera.mq.view.activity.goal.CheckLoginActivity;
import com.garbera.mq.view.activity.goal.SexAgeSettingActivity;

public class SexAgeNextListener implements View.OnClickListener {
    final SexAgeSettingActivity activity;

    public SexAgeNextListener(SexAgeSettingActivity sexAgeSettingActivity) {
        this.activity = sexAgeSettingActivity;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(this.activity, CheckLoginActivity.class);
        this.activity.startActivity(intent);
        this.activity.finish();
    }
}
