/*
 * Runnable that shows a toast with a fixed message on the fragment's host activity. The activity
 * is looked up at run time, not at construction.
 */
package unnamed;

import com.garbera.mq.util.UIUtils;
import com.garbera.mq.view.base.BaseFragment;

public class FragmentToastStringRunnable implements Runnable {

    final BaseFragment fragment;
    final String msg;

    public FragmentToastStringRunnable(BaseFragment fragment, String msg) {
        this.fragment = fragment;
        this.msg = msg;
    }

    @Override
    public void run() {
        UIUtils.showToast(fragment.getActivity(), msg);
    }
}
