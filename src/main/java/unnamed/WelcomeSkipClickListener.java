/*
 * Skip button on the welcome screen. It opens the main screen unless UserManager asks to go to
 * login, in which case it opens the login check screen. The welcome activity is finished either
 * way, so back does not return to it.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.garbera.mq.manager.UserManager;
import com.garbera.mq.view.activity.MainActivity;
import com.garbera.mq.view.activity.WelcomeActivity;
import com.garbera.mq.view.activity.goal.CheckLoginActivity;

public class WelcomeSkipClickListener implements View.OnClickListener {

    final WelcomeActivity activity;

    public WelcomeSkipClickListener(WelcomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        if (!UserManager.getInstance().isGotoLogin()) {
            activity.startActivity(new Intent(activity, MainActivity.class));
            activity.finish();
        } else {
            activity.startActivity(new Intent(activity, CheckLoginActivity.class));
            activity.finish();
        }
    }
}
