/*
 * Click handler on the back dialog that logs the user out, then opens CheckLoginActivity and
 * finishes SexAgeSettingActivity.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.garbera.mq.manager.UserManager;
import com.garbera.mq.view.activity.goal.CheckLoginActivity;
import com.garbera.mq.view.activity.goal.SexAgeSettingActivity;

public class SexAgeLogoutClickListener implements android.view.View.OnClickListener {
    final SexAgeSettingActivity activity;
    
    public SexAgeLogoutClickListener(SexAgeSettingActivity act) {
        activity = act;
    }
    @Override
    public void onClick(final View view) {
        // The dialog is dismissed before the activity finishes, and logout is called before the
        // login screen is started.
        activity.backDialog.dismiss();
        UserManager.getInstance().logoutUserInfo(SexAgeSettingActivity.getActivityContext(activity));
        Intent intent = new Intent(activity, CheckLoginActivity.class);
        activity.startActivity(intent);
        activity.finish();
    }
}
