/*
 * Click handler that dismisses the body-info activity's dialog field, which is separate from the
 * save-confirmation dialog1.
 */
package unnamed;

import android.view.View;

import com.garbera.mq.view.activity.goal.BodyInfoActivity;

public class BodyInfoDialogDismissListener implements View.OnClickListener {
    final BodyInfoActivity activity;

    public BodyInfoDialogDismissListener(BodyInfoActivity bodyInfoActivity) {
        this.activity = bodyInfoActivity;
    }

    @Override
    public void onClick(View view) {
        this.activity.dialog.dismiss();
    }
}
