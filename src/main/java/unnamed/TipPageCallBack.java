/*
 * Loads a page of tips into TipFragment. For a result-1 reply, parseOK turns the message array
 * into Tip objects and appends them, clearing the list first for page 0. handleError either
 * replays the cached reply for the request key with a toast, or hides the list and shows the empty
 * view before the base error handling runs. The no-network and timeout hooks run the base handling
 * and then show the same error toast.
 */
package unnamed;

import android.view.View;

import com.android.volley.VolleyError;
import com.google.gson.JsonObject;
import com.garbera.mq.R;
import com.garbera.mq.common.MqApplication;
import com.garbera.mq.data.dao.MqNetdata;
import com.garbera.mq.data.model.Tip;
import com.garbera.mq.data.net.base.BaseNet;
import com.garbera.mq.data.net.base.CallBack;
import com.garbera.mq.util.UIUtils;
import com.garbera.mq.view.fragment.discover.TipFragment;

public class TipPageCallBack extends CallBack {
    final TipFragment fragment;
    final int page;

    public TipPageCallBack(TipFragment fragment, int page) {
        super();
        this.fragment = fragment;
        this.page = page;
    }

    @Override
    public void parseOK(JsonObject result) {
        if (result.get("result").getAsInt() == 1) {
            Tip[] returnTips = TipFragment.getGson(fragment).fromJson(
                    result.get("message"), Tip[].class);
            // Page 0 replaces the list, and any other page appends to it.
            if (page == 0) {
                TipFragment.getTips(fragment).clear();
            }
            // Only an empty page sets the loading flag and hides the more-progress indicator; a
            // short page that is not empty does neither.
            if (returnTips.length == 0) {
                TipFragment.setLoading(fragment, true);
                TipFragment.getSuperListView(fragment).hideMoreProgress();
            }
            for (Tip tip : returnTips) {
                TipFragment.getTips(fragment).add(tip);
            }
            TipFragment.getTipsAdapter(fragment).notifyDataSetChanged();
        }

    }

    @Override
    public void handleError(VolleyError error, String key) {
        MqNetdata md = BaseNet.getInstance().getNetDao().load(key);
        if (md != null && md.getJson_data() != null) {
            JsonObject data = BaseNet.getInstance().getGsonInstance()
                    .fromJson(md.getJson_data(), JsonObject.class);
            if (data != null) {
                this.parse(data);
                UIUtils.showToast(
                        MqApplication.getInstance().getBaseContext(),
                        R.string.toast_error_tip);
                // Returning here skips the empty view and the base error handling once cached data
                // has been shown.
                return;
            }
        }
        TipFragment.getSuperListView(fragment).setVisibility(View.GONE);
        TipFragment.getEmptyView(fragment).setVisibility(View.VISIBLE);
        super.handleError(error, key);
    }

    @Override
    public void handleErrorWithoutNet() {
        super.handleErrorWithoutNet();
        UIUtils.showToast(MqApplication.getInstance().getBaseContext(),
                R.string.toast_error_tip);
    }

    @Override
    public void handleErrorTimeout() {
        super.handleErrorTimeout();
        UIUtils.showToast(MqApplication.getInstance().getBaseContext(),
                R.string.toast_error_tip);
    }
}
