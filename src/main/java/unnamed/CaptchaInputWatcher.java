/*
 * Re-checks after every edit whether the captcha screen's submit button may be enabled. The
 * required fields depend on the activity's open type and, for types 3 and 4, on whether the user
 * already has contact details.
 */
package unnamed;

import android.text.Editable;
import android.text.TextWatcher;

import com.garbera.mq.util.StringUtil;
import com.garbera.mq.view.activity.auth.CaptchaConfrimActivity;

public class CaptchaInputWatcher implements TextWatcher {

    final CaptchaConfrimActivity activity;

    public CaptchaInputWatcher(CaptchaConfrimActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // The flag starts as true, and each branch below only turns it off when a required field
        // is null or empty.
        boolean enable = true;
        // Type 1, the mode PhoneRegisterCallBack opens, needs password, nickname and captcha all
        // filled.
        if (CaptchaConfrimActivity.getOpenType(activity) == 1) {
            if (StringUtil.isNullOrEmpty(CaptchaConfrimActivity.getPasswordGroup(activity).getText())
                    || StringUtil.isNullOrEmpty(CaptchaConfrimActivity.getNicknameGroup(activity).getText())
                    || StringUtil.isNullOrEmpty(CaptchaConfrimActivity.getCaptchaInput(activity).getText()
                    .toString())) {
                enable = false;
            }
        } else if (CaptchaConfrimActivity.getOpenType(activity) == 3
                || CaptchaConfrimActivity.getOpenType(activity) == 4) {
            // For types 3 and 4, a user with a stored mail or phone needs only the captcha. For
            // example, a user with a phone and an empty captcha keeps the button disabled.
            if (CaptchaConfrimActivity.getUser(activity) != null
                    && (CaptchaConfrimActivity.getUser(activity).getMail() != null
                    || CaptchaConfrimActivity.getUser(activity).getPhone() != null)) {
                if (StringUtil.isNullOrEmpty(CaptchaConfrimActivity.getCaptchaInput(activity).getText().toString())) {
                    enable = false;
                }
            } else {
                // With no user, or a user with neither contact, both password and captcha are
                // required.
                if (StringUtil.isNullOrEmpty(CaptchaConfrimActivity.getPasswordGroup(activity).getText())
                        || StringUtil.isNullOrEmpty(CaptchaConfrimActivity.getCaptchaInput(activity)
                        .getText().toString())) {
                    enable = false;
                }
            }

        } else {
            // Every other type requires password and captcha.
            if (StringUtil.isNullOrEmpty(CaptchaConfrimActivity.getPasswordGroup(activity).getText())
                    || StringUtil.isNullOrEmpty(CaptchaConfrimActivity.getCaptchaInput(activity).getText()
                    .toString())) {
                enable = false;
            }
        }
        CaptchaConfrimActivity.getSubmitButton(activity).setEnabled(enable);
    }
}
