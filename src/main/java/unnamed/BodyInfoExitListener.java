/*
 * Exit button handler: it finishes the body-info activity and then dismisses its dialog field, so
 * leaving closes both the screen and the prompt.
 */
package unnamed;

import android.view.View;

import com.garbera.mq.view.activity.goal.BodyInfoActivity;

public class BodyInfoExitListener implements View.OnClickListener {
    final BodyInfoActivity activity;

    public BodyInfoExitListener(BodyInfoActivity bodyInfoActivity) {
        this.activity = bodyInfoActivity;
    }

    @Override
    public void onClick(View view) {
        this.activity.finish();
        this.activity.dialog.dismiss();
    }
}
