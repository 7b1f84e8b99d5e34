/*
 * Keeps the captcha screen's submit button in step with the user-agreement checkbox. Each check
 * change is stored on the activity through setLoggedIn and then read back to enable or disable the
 * button.
 */
package unnamed;

import android.widget.CompoundButton;

import com.garbera.mq.view.activity.auth.CaptchaConfrimActivity;

public class AgreementCheckedChangeListener implements CompoundButton.OnCheckedChangeListener {

    final CaptchaConfrimActivity activity;

    public AgreementCheckedChangeListener(CaptchaConfrimActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        CaptchaConfrimActivity.setLoggedIn(activity, isChecked);
        if (!CaptchaConfrimActivity.isLoggedIn(activity)) {
            // Unticking also shows a toast asking the user to tick the agreement.
            activity.toast("(￢_￢)要打钩同意用户协议哦");
            CaptchaConfrimActivity.getSubmitButton(activity).setEnabled(false);
        } else {
            CaptchaConfrimActivity.getSubmitButton(activity).setEnabled(true);
        }
    }
}
