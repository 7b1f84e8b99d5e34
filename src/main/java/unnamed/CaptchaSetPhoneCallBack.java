/*
 * Handles the server reply to setting a phone number from the captcha screen, branching on the
 * integer "result" field.
 */
package unnamed;

import com.android.volley.VolleyError;
import com.google.gson.JsonObject;
import com.garbera.mq.R;
import com.garbera.mq.data.dao.User;
import com.garbera.mq.data.net.base.CallBack;
import com.garbera.mq.util.UIUtils;
import com.garbera.mq.view.activity.auth.CaptchaConfrimActivity;

public class CaptchaSetPhoneCallBack extends CallBack {

    final CaptchaConfrimActivity activity;

    public CaptchaSetPhoneCallBack(CaptchaConfrimActivity activity) {
        this.activity = activity;
    }

    @Override
    public void parse(JsonObject result) {
        // This runs before any branch, so showLoadEnd is called for every reply code.
        CaptchaConfrimActivity.getSubmitButton(activity).showLoadEnd();
        int code = result.get("result").getAsInt();
        if (code == 1) {
            // Code 1 builds a new User carrying only the entered phone, reports it to the static
            // loginCallback, toasts success and finishes. If no callback is set, none of this
            // happens and the screen stays open.
            if (CaptchaConfrimActivity.loginCallback != null) {
                User user = new User();
                user.setPhone(CaptchaConfrimActivity.getPhone(activity));
                CaptchaConfrimActivity.loginCallback.onSucceed(user);
                activity.toast("设置成功");
                activity.finish();
            }
        } else if (code == 2) {
            // Code 2 shows the server's own message, and any other code shows the generic
            // send_error text.
            String errorMessage = result.get("message").getAsString();
            UIUtils.showToast(activity, errorMessage);
        } else {
            UIUtils.showToast(activity, activity.getString(R.string.send_error));
        }
    }

    @Override
    public void handleError(VolleyError error, String errorMessage) {
        super.handleError(error, errorMessage);
        CaptchaConfrimActivity.getSubmitButton(activity).showLoadEnd();
    }
}
