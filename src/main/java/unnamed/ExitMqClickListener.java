/*
 * Click handler for the main activity's exit dialog: it logs, calls exitMQ, then dismisses the
 * dialog under the same null and destroyed checks as DialogDismissListener.
 */
package unnamed;

import android.view.View;

import com.garbera.mq.util.LogUtils;
import com.garbera.mq.view.activity.BaseMainActivity;

public class ExitMqClickListener implements View.OnClickListener {

    final BaseMainActivity activity;

    public ExitMqClickListener(BaseMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        LogUtils.LOGE("ACTION_MQ_LOGOUT", "main exit");
        activity.exitMQ();
        if (activity.dialog != null && !activity.isDestory()) {
            activity.dialog.dismiss();
        }
    }
}
