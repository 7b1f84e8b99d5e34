/*
 * Restarts the mall list on pull-to-refresh. It sets the offset to 0 so the callback clears old
 * products, clears the loading flag so paging works again, and then requests the first page.
 */
package unnamed;

import android.support.v4.widget.SwipeRefreshLayout;

import com.garbera.mq.view.activity.discover.MallActivity;

public class MallRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    final MallActivity activity;

    public MallRefreshListener(MallActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh() {
        MallActivity.setOffset(activity, 0);
        MallActivity.setLoading(activity, false);
        MallActivity.loadProducts(activity, MallActivity.getOffset(activity), MallActivity.getPageSize(activity));
    }
}
