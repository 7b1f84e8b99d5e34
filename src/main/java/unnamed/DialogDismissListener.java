/*
 * Click handler that dismisses the main activity's shared dialog field.
 */
package unnamed;

import android.view.View;

import com.garbera.mq.view.activity.BaseMainActivity;

public class DialogDismissListener implements View.OnClickListener {

    final BaseMainActivity activity;

    public DialogDismissListener(BaseMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Both checks guard the dismiss: the dialog field may be unset, and the call is skipped
        // once the activity reports destroyed.
        if (activity.dialog != null && !activity.isDestory()) {
            activity.dialog.dismiss();
        }
    }
}
