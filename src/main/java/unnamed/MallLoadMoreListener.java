/*
 * Requests the next mall page from the current offset only while the loading flag is false;
 * MallProductsCallBack sets that flag after a short page, which ends paging.
 */
package unnamed;

import com.garbera.mq.view.activity.discover.MallActivity;
import com.garbera.mq.widget.superlistview.OnMoreListener;

public class MallLoadMoreListener implements OnMoreListener {
    final MallActivity activity;

    public MallLoadMoreListener(MallActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onMoreAsked(int numberOfItems, int numberBeforeMore, int currentItemPos) {
        if (!MallActivity.isLoading(activity)) {
            MallActivity.loadProducts(activity, MallActivity.getOffset(activity), MallActivity.getPageSize(activity));
        }
    }
}
