/*
 * Logout button on the check-login dialog. If a main activity instance is recorded, it logs the
 * exit and calls exitMQ on that instance. It then finishes this screen and dismisses the dialog.
 */
package unnamed;

import android.view.View;

import com.garbera.mq.util.LogUtils;
import com.garbera.mq.view.activity.MainActivity;
import com.garbera.mq.view.activity.goal.CheckLoginActivity;

public class CheckLoginLogoutListener implements View.OnClickListener {
    final CheckLoginActivity activity;

    public CheckLoginLogoutListener(CheckLoginActivity checkLoginActivity) {
        this.activity = checkLoginActivity;
    }

    @Override
    public void onClick(View view) {
        if (MainActivity.sMainActivity != null) {
            LogUtils.LOGE("ACTION_MQ_LOGOUT", "main exit4");
            MainActivity.sMainActivity.exitMQ();
        }
        this.activity.finish();
        CheckLoginActivity.getDialog(this.activity).dismiss();
    }
}
