/*
 * Handles the reply to a captcha send request. Code 1 restarts the activity's countdown, code 2
 * toasts the server message, and every other code toasts send_error.
 */
package unnamed;

import com.android.volley.VolleyError;
import com.google.gson.JsonObject;
import com.garbera.mq.R;
import com.garbera.mq.data.net.base.CallBack;
import com.garbera.mq.util.UIUtils;
import com.garbera.mq.view.activity.auth.CaptchaConfrimActivity;

public class CaptchaVerifyCallBack extends CallBack {

    final CaptchaConfrimActivity activity;


    public CaptchaVerifyCallBack(CaptchaConfrimActivity activity) {
        this.activity = activity;
    }

    @Override
    public void parse(JsonObject result) {
        int code = result.get("result").getAsInt();
        if (code == 1) {
            // Only this branch restarts the countdown; failed requests change nothing else on
            // screen.
            CaptchaConfrimActivity.restartCountdown(activity);
        } else if (code == 2) {
            String errorMessage = result.get("message").getAsString();
            UIUtils.showToast(activity, errorMessage);
        } else {
            UIUtils.showToast(activity, activity.getString(R.string.send_error));
        }
    }

    @Override
    public void handleError(VolleyError error, String errorMessage) {
        // Unlike the other captcha callbacks, errors here leave the submit button untouched.
        super.handleError(error, errorMessage);
    }

}
