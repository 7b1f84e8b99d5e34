/*
 * Click handler that only dismisses the dialog held by the check-login activity, obtained through
 * its static accessor, and leaves the screen open.
 */
package unnamed;

import android.view.View;

import com.garbera.mq.view.activity.goal.CheckLoginActivity;

public class CheckLoginDismissListener implements View.OnClickListener {
    final CheckLoginActivity activity;

    public CheckLoginDismissListener(CheckLoginActivity checkLoginActivity) {
        this.activity = checkLoginActivity;
    }

    @Override
    public void onClick(View view) {
        CheckLoginActivity.getDialog(this.activity).dismiss();
    }
}
