/*
 * Click handler that closes the tip dialog held by the body-info activity, fetched through its
 * static accessor, and does nothing else.
 */
package unnamed;

import android.view.View;

import com.garbera.mq.view.activity.goal.BodyInfoActivity;

public class BodyInfoDismissListener implements View.OnClickListener {
    final BodyInfoActivity activity;

    public BodyInfoDismissListener(BodyInfoActivity bodyInfoActivity) {
        this.activity = bodyInfoActivity;
    }

    @Override
    public void onClick(View view) {
        BodyInfoActivity.getTipDialog(this.activity).dismiss();
    }
}
