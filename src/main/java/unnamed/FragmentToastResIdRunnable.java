/*
 * Runnable that shows a toast for a string resource id on the fragment's host activity. The
 * activity is looked up when run, not when built.
 */
package unnamed;

import com.garbera.mq.util.UIUtils;
import com.garbera.mq.view.base.BaseFragment;

public class FragmentToastResIdRunnable implements Runnable {

    final BaseFragment fragment;
    final int msgId;

    public FragmentToastResIdRunnable(BaseFragment fragment, int msgId) {
        this.fragment = fragment;
        this.msgId = msgId;
    }

    @Override
    public void run() {
        UIUtils.showToast(fragment.getActivity(), msgId);
    }
}
