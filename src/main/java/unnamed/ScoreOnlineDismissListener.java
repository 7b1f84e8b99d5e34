/*
 * Dismisses the online-score dialog when the attached view is clicked, and does nothing else.
 */
package unnamed;

import android.view.View;

import com.garbera.mq.widget.dialog.ScoreOnlineDialog;

public class ScoreOnlineDismissListener implements View.OnClickListener {
    final ScoreOnlineDialog dialog;

    public ScoreOnlineDismissListener(ScoreOnlineDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
