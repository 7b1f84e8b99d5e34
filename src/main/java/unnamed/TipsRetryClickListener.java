/*
 * Retries loading tip categories from the error view. With no network it only shows a toast and
 * leaves the error view up; otherwise it swaps the error view for the loading view and requests
 * the categories again with the activity's callback.
 */
package unnamed;

import android.view.View;

import com.garbera.mq.R;
import com.garbera.mq.common.MqApplication;
import com.garbera.mq.data.net.TipNet;
import com.garbera.mq.util.UIUtils;
import com.garbera.mq.view.activity.discover.TipsActivity;

public class TipsRetryClickListener implements View.OnClickListener {
    final TipsActivity activity;

    public TipsRetryClickListener(TipsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (!MqApplication.getInstance().isNetWork()) {
            UIUtils.showToast(activity, R.string.toast_error_tip);
            return;
        }
        TipsActivity.getLoadingView(activity).setVisibility(View.VISIBLE);
        TipsActivity.getErrorView(activity).setVisibility(View.GONE);
        TipNet.getInstance().getTipCategories(TipsActivity.getCategoriesCallBack(activity));
    }
}
