/*
 * Receives the result of third-party authentication and hands each outcome to the activity's UI
 * thread through runOnUiThread, wrapped in a matching runnable. Completion passes the platform and
 * user info, error passes the message, and cancel passes nothing. Each runnable reaches the
 * activity through this callback's activity field.
 */
package unnamed;

import com.garbera.mq.util.thirdutils.ThirdAuthCallBack;
import com.garbera.mq.view.base.BBaseThirdLoginActivity;

import java.util.HashMap;

public class ThirdLoginAuthCallback implements ThirdAuthCallBack{
    final BBaseThirdLoginActivity activity;

    public ThirdLoginAuthCallback(BBaseThirdLoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onComplete(String platform, String message, HashMap<String, Object> userInfo) {
        // The message is not passed on; only the platform and user info are.
        activity.runOnUiThread(new ThirdLoginCompleteRunnable(this, platform, userInfo));
    }

    @Override
    public void onError(String platform, String message) {
        activity.runOnUiThread(new ThirdLoginErrorRunnable(this, message));
    }

    @Override
    public void onCancel(String platform, String message) {
        activity.runOnUiThread(new ThirdLoginCancelRunnable(this));
    }
}
