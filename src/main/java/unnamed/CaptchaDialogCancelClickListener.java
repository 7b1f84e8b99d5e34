/*
 * Handles the back dialog's cancel button. The dialog is dismissed first and then the captcha
 * screen is finished, leaving the whole flow.
 */
package unnamed;

import android.view.View;

import com.garbera.mq.view.activity.auth.CaptchaConfrimActivity;

public class CaptchaDialogCancelClickListener implements View.OnClickListener {

    final CaptchaConfrimActivity activity;

    public CaptchaDialogCancelClickListener(CaptchaConfrimActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        CaptchaConfrimActivity.getBackDialog(activity).dismiss();
        activity.finish();
    }

}
