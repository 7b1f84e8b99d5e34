/*
 * Receives the result of a captcha-confirmed login. On success it closes the screen, dispatches
 * the user through the activity and then forwards it to the static loginCallback if one is set. On
 * failure it only calls showLoadEnd on the submit button.
 */
package unnamed;

import com.garbera.mq.data.dao.User;
import com.garbera.mq.view.activity.auth.CaptchaConfrimActivity;
import com.garbera.mq.view.base.ILocalCallback;

public class CaptchaLoginCallback implements ILocalCallback {

    final CaptchaConfrimActivity activity;

    public CaptchaLoginCallback(CaptchaConfrimActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSucceed(Object result) {
        onLoginSucceed((User) result);
    }

    public void onLoginSucceed(User result) {
        activity.finish();
        CaptchaConfrimActivity.dispatchLoginBack(activity, result, false);
        if (CaptchaConfrimActivity.loginCallback != null) {
            CaptchaConfrimActivity.loginCallback.onSucceed(result);
        }
    }

    @Override
    public void onFail(String message) {
        CaptchaConfrimActivity.getSubmitButton(activity).showLoadEnd();
    }

}
