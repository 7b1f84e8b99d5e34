/*
 * Handles the reply to the phone registration request, branching on the integer "result" field
 * after showLoadEnd resets the next button.
 */
package unnamed;

import com.android.volley.VolleyError;
import com.google.gson.JsonObject;
import com.garbera.mq.R;
import com.garbera.mq.data.net.base.CallBack;
import com.garbera.mq.util.UIUtils;
import com.garbera.mq.view.activity.auth.CaptchaConfrimActivity;
import com.garbera.mq.view.activity.auth.PhoneRegisterActivity;

public class PhoneRegisterCallBack extends CallBack {

    final PhoneRegisterActivity activity;

    public PhoneRegisterCallBack(PhoneRegisterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void parse(JsonObject result) {
        PhoneRegisterActivity.getNextButton(activity).showLoadEnd();

        int code = result.get("result").getAsInt();
        // Code 1 opens the captcha screen for the entered phone in open type 1, the mode that
        // needs password, nickname and captcha. It passes a callback that routes the login result
        // back here, then closes registration.
        if (code == 1) {
            CaptchaConfrimActivity.enterActivity(activity, PhoneRegisterActivity.getPhoneInputGroup(activity)
                    .getText(), new PhoneRegisterLoginCallback(this), 1);
            activity.finish();
        } else if (code == 2) {
            String errorMessage = result.get("message").getAsString();
            UIUtils.showToast(activity, errorMessage);
        } else if (code == 3) {
            String errorMessage = result.get("message").getAsString();
            PhoneRegisterActivity.getConfirmDialog(activity).setMessage(errorMessage);
            PhoneRegisterActivity.getConfirmDialog(activity).show();
        } else {
            UIUtils.showToast(activity, activity.getString(R.string.send_error));
        }
    }

    @Override
    public void handleError(VolleyError error, String errorMessage) {
        super.handleError(error, errorMessage);

        // Network errors also call showLoadEnd, after the base handling.
        PhoneRegisterActivity.getNextButton(activity).showLoadEnd();
    }
}
