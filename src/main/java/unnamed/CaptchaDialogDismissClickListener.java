/*
 * Closes only the back dialog and leaves the captcha screen open, unlike
 * CaptchaDialogCancelClickListener, which also finishes the activity.
 */
package unnamed;

import android.view.View;

import com.garbera.mq.view.activity.auth.CaptchaConfrimActivity;

public class CaptchaDialogDismissClickListener implements View.OnClickListener {

    final CaptchaConfrimActivity activity;

    public CaptchaDialogDismissClickListener(CaptchaConfrimActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        CaptchaConfrimActivity.getBackDialog(activity).dismiss();
    }

}
