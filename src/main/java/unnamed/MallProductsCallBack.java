/*
 * Handles each mall product page response. On success it appends the parsed products, advances the
 * offset and ends paging after a short page; on code 2 it swaps the list for the loading view. The
 * offset and loading flag live on the activity and are shared with the refresh, reset and
 * load-more listeners.
 */
package unnamed;

import android.view.View;

import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.garbera.mq.data.model.MallProduct;
import com.garbera.mq.data.net.base.CallBack;
import com.garbera.mq.view.activity.discover.MallActivity;

import java.util.ArrayList;

public class MallProductsCallBack extends CallBack {
    final MallActivity activity;

    public MallProductsCallBack(MallActivity activity) {
        this.activity = activity;
    }

    @Override
    public void parse(JsonObject result) {
        int code = result.get("result").getAsInt();
        if (code == 1) {
            JsonArray array = result.get("message").getAsJsonArray();
            if (array != null) {
                // An offset of 0 means a first load or a refresh, so old products are cleared
                // before the new page is added.
                if (MallActivity.getOffset(activity) == 0) {
                    MallActivity.getProducts2(activity).clear();
                }
                ArrayList<MallProduct> products = new Gson().fromJson(array, new MallProductListTypeToken(this).getType());
                MallActivity.getProducts2(activity).addAll(products);
                // Example: offset 40 plus 12 products gives 52, and since 12 is below a page size
                // of 20 the loading flag is set, which stops MallLoadMoreListener from asking
                // again.
                MallActivity.setOffset(activity, MallActivity.getOffset(activity) + products.size());
                if (products.size() < MallActivity.getPageSize(activity))
                    MallActivity.setLoading(activity, true);
            }
        } else if (code == 2) {
            MallActivity.getLoadingView(activity).setVisibility(View.VISIBLE);
            MallActivity.getProductList(activity).setVisibility(View.GONE);
        }
        // Runs for every result code, so the adapter redraws even when nothing was added.
        MallActivity.getProductAdapter(activity).notifyDataSetChanged();
    }

    @Override
    public void handleError(VolleyError error, String errorMessage) {
        // Swaps the list for the retry view; MallResetClickListener reverses this swap.
        MallActivity.getRetryView(activity).setVisibility(View.VISIBLE);
        MallActivity.getProductList(activity).setVisibility(View.GONE);
        MallActivity.getProductAdapter(activity).notifyDataSetChanged();
    }
}
