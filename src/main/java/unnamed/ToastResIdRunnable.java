/*
 * Runnable that shows a toast for a string resource id on the activity's mActivity, read when the
 * runnable runs.
 */
package unnamed;

import com.garbera.mq.util.UIUtils;
import com.garbera.mq.view.base.BaseActivityR;

public class ToastResIdRunnable implements Runnable {

    final BaseActivityR activity;
    final int msgId;

    public ToastResIdRunnable(BaseActivityR activity, int msgId) {
        this.activity = activity;
        this.msgId = msgId;
    }

    @Override
    public void run() {
        UIUtils.showToast(activity.mActivity, msgId);
    }
}
