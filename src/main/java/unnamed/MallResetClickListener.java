/*
 * Retries the mall load after an error. It resets the offset and loading flag as a refresh does,
 * swaps the retry view back for the product list, and requests the first page.
 */
package unnamed;

import android.view.View;

import com.garbera.mq.view.activity.discover.MallActivity;

public class MallResetClickListener implements View.OnClickListener {
    final MallActivity activity;

    public MallResetClickListener(MallActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        MallActivity.setOffset(activity, 0);
        MallActivity.setLoading(activity, false);
        MallActivity.getRetryView(activity).setVisibility(View.GONE);
        MallActivity.getProductList(activity).setVisibility(View.VISIBLE);
        MallActivity.loadProducts(activity, MallActivity.getOffset(activity), MallActivity.getPageSize(activity));
    }
}
