/*
 * Routes the buttons of the check-login screen by an action code. Code 3 continues as a visitor,
 * code 4 opens phone registration sliding up from the bottom, and code 5 opens the login screen
 * sliding in from the right. Other codes do nothing.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.garbera.mq.R;
import com.garbera.mq.common.MqHelper;
import com.garbera.mq.data.dao.User;
import com.garbera.mq.data.datasource.GoalDB;
import com.garbera.mq.data.datasource.UserDB;
import com.garbera.mq.manager.UserManager;
import com.garbera.mq.view.activity.MainActivity;
import com.garbera.mq.view.activity.auth.LoginActivity;
import com.garbera.mq.view.activity.auth.PhoneRegisterActivity;
import com.garbera.mq.view.activity.goal.CheckLoginActivity;
import com.garbera.mq.view.activity.goal.SexAgeSettingActivity;

public class CheckLoginActionListener implements View.OnClickListener {
    final CheckLoginActivity activity;
    private int action;

    public CheckLoginActionListener(CheckLoginActivity checkLoginActivity, int action) {
        this.activity = checkLoginActivity;
        this.action = action;
    }

    @Override
    public void onClick(View view) {
        switch (this.action) {
            case 3:
                // With a stored visitor goal the user goes to the main screen; without one the sex
                // and age setting screen opens.
                if (GoalDB.getVisitorGoal() != null) {
                    if (MqHelper.hasToken()) {
                        User byId = UserDB.getById(MqHelper.getUserId());
                        // A user whose sync-fail flag is 1 is logged out before entering the main
                        // screen; a null flag counts as no failure.
                        if (byId.getIsSyncFail() != null && byId.getIsSyncFail().intValue() == 1) {
                            UserManager.getInstance().logoutUserInfo(CheckLoginActivity.getBaseActivity(this.activity));
                        }
                    }
                    MainActivity.loginToMainActivity(CheckLoginActivity.getBaseActivity(this.activity));
                } else {
                    this.activity.startActivity(new Intent(this.activity, SexAgeSettingActivity.class));
                }
                break;
            case 4:
                PhoneRegisterActivity.enterActivity(this.activity, 0, new CheckLoginRegisterCallback(this));
                // This is called right after starting the next screen so that the animation
                // applies to that transition.
                this.activity.overridePendingTransition(R.anim.slide_in_from_bottom, R.anim.backspace);
                break;
            case 5:
                Intent intent = new Intent(this.activity, LoginActivity.class);
                this.activity.startActivity(intent);
                // The login screen slides in from right to left, unlike registration, which rises
                // from the bottom.
                this.activity.overridePendingTransition(R.anim.in_right_to_left, R.anim.out_right_to_left);
                break;
            default:
        }
    }
}
