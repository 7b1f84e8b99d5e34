/*
 * Retries loading tips on a click. With a network it shows the list again, hides the empty view,
 * and requests a page at the fragment's current offset and page size. Without a network it only
 * shows the error toast.
 */
package unnamed;

import android.view.View;

import com.garbera.mq.R;
import com.garbera.mq.common.MqApplication;
import com.garbera.mq.util.UIUtils;
import com.garbera.mq.view.fragment.discover.TipFragment;

public class TipRetryClickListener implements View.OnClickListener {
    final TipFragment fragment;

    public TipRetryClickListener(TipFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        if (MqApplication.getInstance().isNetWork()) {
            // Showing the list and hiding the empty view undoes what TipPageCallBack.handleError
            // set on failure.
            TipFragment.getSuperListView(fragment).setVisibility(View.VISIBLE);
            TipFragment.getEmptyView(fragment).setVisibility(View.GONE);
            TipFragment.loadTips(fragment, TipFragment.getOffset(fragment),
                    TipFragment.getPageSize(fragment));
        } else {
            UIUtils.showToast(fragment.getActivity(),
                    R.string.toast_error_tip);
        }
    }
}
