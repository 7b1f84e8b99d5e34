/*
 * Dismisses the sign-in score dialog when the attached view is clicked, and does nothing else.
 */
package unnamed;

import android.view.View;

import com.garbera.mq.widget.dialog.ScoreSigninDialog;

public class ScoreSigninDismissListener implements View.OnClickListener {
    final ScoreSigninDialog dialog;

    public ScoreSigninDismissListener(ScoreSigninDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
