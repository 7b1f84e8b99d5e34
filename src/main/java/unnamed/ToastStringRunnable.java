/*
 * Runnable that shows a toast with a fixed message on the activity's mActivity, read when the
 * runnable runs.
 */
package unnamed;

import com.garbera.mq.util.UIUtils;
import com.garbera.mq.view.base.BaseActivityR;

public class ToastStringRunnable implements Runnable {

    final BaseActivityR activity;
    final String msg;

    public ToastStringRunnable(BaseActivityR activity, String msg) {
        this.activity = activity;
        this.msg = msg;
    }

    @Override
    public void run() {
        UIUtils.showToast(activity.mActivity, msg);
    }
}
