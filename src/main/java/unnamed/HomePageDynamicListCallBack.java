/*
 * Handles the home page's paged dynamics response: it parses the message array into Dynamic
 * objects, appends them to the activity's list and decides whether the list view shows the empty
 * layout, a load-more progress or an all-loaded state. A last-load time of 0 means a fresh load
 * and clears earlier items. On a network error it first tries a stored response for the same URL
 * before showing the retry view. No-network and timeout errors add a network-error toast. Result
 * codes other than 1 are ignored here.
 */
package unnamed;

import android.view.View;

import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.garbera.mq.R;
import com.garbera.mq.common.MqApplication;
import com.garbera.mq.data.dao.MqNetdata;
import com.garbera.mq.data.model.dynamicmodels.Dynamic;
import com.garbera.mq.data.net.base.BaseNet;
import com.garbera.mq.data.net.base.CallBack;
import com.garbera.mq.util.UIUtils;
import com.garbera.mq.view.activity.me.HomePageActivity;

import java.util.ArrayList;

public class HomePageDynamicListCallBack extends CallBack {

    final HomePageActivity activity;

    public HomePageDynamicListCallBack(HomePageActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void parseOK(JsonObject result) {
        int res = result.get("result").getAsInt();
        if (res == 1) {
            JsonArray messages = result.get("message").getAsJsonArray();
            // HomePageDynamicTypeToken supplies the full ArrayList<Dynamic> type, which Gson needs
            // because the element type is erased at runtime.
            ArrayList<Dynamic> dynamics = new Gson().fromJson(messages, new
                    HomePageDynamicTypeToken(this).getType());

            // The dynamic page counter is reset along with the list; it counts items, since it is
            // advanced by each page's size below.
            if (HomePageActivity.getLastLoadTime(activity) == 0L) {
                HomePageActivity.getDynamics(activity).clear();
                HomePageActivity.setDynamicPage(activity, 0);
            }
            // An empty page stops further loading; with nothing loaded at all the empty layout is
            // shown and dividers hidden, otherwise the list is marked all-loaded.
            if (dynamics.size() == 0) {
                HomePageActivity.setLoading(activity, true);
                if (HomePageActivity.getDynamics(activity).size() == 0) {
                    HomePageActivity.getListView(activity).setIsAllDataLoad(false);
                    HomePageActivity.getListView(activity).hideMoreProgress(true);
                    HomePageActivity.getEmptyLayout(activity).setVisibility(View.VISIBLE);
                    HomePageActivity.getListView(activity).getList().setDividerHeight(0);
                } else {
                    HomePageActivity.getListView(activity).hideMoreProgress(true);
                    HomePageActivity.getListView(activity).setIsAllDataLoad(true);
                }
            } else {
                HomePageActivity.getEmptyLayout(activity).setVisibility(View.GONE);
                HomePageActivity.getListView(activity).getList().setDividerHeight(1);
                for (Dynamic dynamic : dynamics) {
                    HomePageActivity.getDynamics(activity).add(dynamic);
                }

                HomePageActivity.setDynamicPage(activity, HomePageActivity.getDynamicPage(activity)
                        + dynamics.size());

                // A short page also stops loading. Assuming a page size of 20, a first page of 15
                // makes the counter 15, not above 20 but above 10, so the list is marked
                // all-loaded; a first page of 8 leaves 8 and not all-loaded.
                if (dynamics.size() < HomePageActivity.getPageSize(activity)) {
                    HomePageActivity.setLoading(activity, true);
                    if (HomePageActivity.getDynamicPage(activity) > HomePageActivity.getPageSize
                            (activity)) {
                        HomePageActivity.getListView(activity).hideMoreProgress(true);
                        HomePageActivity.getListView(activity).setIsAllDataLoad(true);
                    } else {
                        HomePageActivity.getListView(activity).hideMoreProgress(true);
                        if (HomePageActivity.getDynamicPage(activity) > 10)
                            HomePageActivity.getListView(activity).setIsAllDataLoad(true);
                        else
                            HomePageActivity.getListView(activity).setIsAllDataLoad(false);

                    }
                } else {
                    // A full page keeps loading enabled so the next page can be requested.
                    HomePageActivity.setLoading(activity, false);
                    HomePageActivity.getListView(activity).hideMoreProgress(false);
                    HomePageActivity.getListView(activity).setIsAllDataLoad(false);
                }
            }
            HomePageActivity.getDynamicAdapter(activity).notifyDataSetChanged();
        }
    }

    @Override
    public void handleError(VolleyError error, String url) {

        // Looks up a stored copy of the response by request URL; when it holds JSON, that JSON
        // goes through parse() and the method returns without showing the retry view or calling
        // the base error handling.
        MqNetdata netData = BaseNet.getInstance().getNetDao().load(url);
        if (netData != null) {
            if (netData.getJson_data() != null) {
                JsonObject json = BaseNet.getInstance().getGsonInstance().fromJson(netData
                        .getJson_data(), JsonObject.class);
                if (json != null) {
                    parse(json);
                    return;
                }
            }
        }
        HomePageActivity.getRetryView(activity).setVisibility(View.VISIBLE);
        HomePageActivity.getContentView(activity).setVisibility(View.GONE);
        super.handleError(error, url);
    }

    @Override
    public void handleErrorWithoutNet() {
        super.handleErrorWithoutNet();
        UIUtils.showToast(MqApplication.getInstance().getBaseContext(), R.string
                .results_net_error);
    }

    @Override
    public void handleErrorTimeout() {
        super.handleErrorTimeout();
        UIUtils.showToast(MqApplication.getInstance().getBaseContext(), R.string
                .results_net_error);
    }
}
