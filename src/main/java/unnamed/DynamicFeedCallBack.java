/*
 * Handles the reply for one page of the feed shown by DynamicFragment. parse stops the refresh
 * indicator and shows the list, then, for result 1, strips primitive mission values from each
 * diary, deserializes the message array into Dynamic objects and either appends them (loadType 2)
 * or replaces the fragment's list. On a replace it counts entries newer than the stored
 * first-dynamic time and saves the newest entry's time as the new mark. handleError replays the
 * cached body for the url through parse, or shows the tip layout or a toast when there is no
 * cache.
 */
package unnamed;

import android.view.View;

import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.garbera.mq.R;
import com.garbera.mq.common.MqHelper;
import com.garbera.mq.data.dao.MqNetdata;
import com.garbera.mq.data.model.dynamicmodels.Dynamic;
import com.garbera.mq.data.net.base.BaseNet;
import com.garbera.mq.data.net.base.CallBack;
import com.garbera.mq.event.group.HasNewDynamicEvent;
import com.garbera.mq.util.PrefManager;
import com.garbera.mq.util.TimeUtils;
import com.garbera.mq.view.fragment.group.DynamicFragment;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.Date;

public class DynamicFeedCallBack extends CallBack {
    final DynamicFragment fragment;
    final int pageSize;
    /**
     * loadType 2 appends to the current list and any other value replaces it; pageSize is read
     * only by the replacing branch, while the appending branch compares with the literal 20.
     */
    final int loadType;

    public DynamicFeedCallBack(DynamicFragment fragment, int loadType, int pageSize) {
        this.fragment = fragment;
        this.loadType = loadType;
        this.pageSize = pageSize;
    }

    @Override
    public void parse(JsonObject json) {

        // These run for any result, including non-1, so the indicator stops and the list shows
        // even when nothing is parsed.
        DynamicFragment.stopRefreshing(this.fragment);
        DynamicFragment.getTipLayout(this.fragment).setVisibility(View.GONE);
        DynamicFragment.getListView(this.fragment).setVisibility(View.VISIBLE);
        PrefManager.getInstance().setBoolean("dynamic_recommend_user", false);
        // A result other than 1 leaves the list, the adapter and the has_new_dynamic flag
        // untouched.
        if (json.get("result").getAsInt() == 1) {
            JsonArray array = json.get("message").getAsJsonArray();
            // Remove primitive "mission" values from diaries before deserializing
            for (int i = 0; i < array.size(); i++) {
                if (array.get(i) != null && array.get(i).isJsonObject()
                        && array.get(i).getAsJsonObject().get("diary") != null
                        && array.get(i).getAsJsonObject().get("diary").isJsonObject()) {
                    // Only a primitive mission is removed; an object mission is kept, so Gson sees
                    // either an object or no field at all.
                    if (array.get(i).getAsJsonObject().get("diary").getAsJsonObject().get("mission") != null) {
                        if (array.get(i).getAsJsonObject().get("diary").getAsJsonObject().get("mission")
                                .isJsonPrimitive()) {
                            array.get(i).getAsJsonObject().get("diary").getAsJsonObject().remove("mission");
                        }
                    }
                }
            }
            // The type token gives Gson ArrayList<Dynamic> as the target; a null list skips both
            // branches, but the flag, event and adapter steps below still run.
            ArrayList<Dynamic> mList = new Gson().fromJson(array, new DynamicListTypeToken(this).getType());
            if (mList != null && mList.size() > 0) {
                if (this.loadType == 2) {
                    DynamicFragment.getDynamics(this.fragment).addAll(mList);
                    // A short page, for example 12 entries against 20, marks all data loaded and
                    // hides the more progress.
                    if (mList.size() < 20) {
                        DynamicFragment.setRefreshing(this.fragment, true);
                        DynamicFragment.getListView(this.fragment).setIsAllDataLoad(true);
                        DynamicFragment.getListView(this.fragment).hideMoreProgress();
                    }
                } else {
                    // The list is cleared before adding, so a replacing load never mixes old and
                    // new entries.
                    DynamicFragment.getDynamics(this.fragment).clear();
                    DynamicFragment.getDynamics(this.fragment).addAll(mList);
                    if (mList.size() < pageSize) {
                        DynamicFragment.getListView(this.fragment).hideMoreProgress(true);
                        DynamicFragment.getListView(this.fragment).showReachBottom(false);
                    }
                    // Count entries newer than the last seen one, not counting the user's own
                    int count = 0;
                    for (Dynamic dynamic : mList) {

                        if (dynamic.getCreated_at() != null) {
                            Date date = TimeUtils.getDate(dynamic.getCreated_at());
                            // The mark compared here is the one stored before this load: with a
                            // mark of 1000 and entries at 1500, 1200 and 900 ms, count becomes 2,
                            // less one for each of those two the user wrote.
                            if (date != null && date.getTime() > DynamicFragment.getFirstDynamicTime(this.fragment)) {
                                count++;
                                if (dynamic.getUser() != null && dynamic.getUser().get_id() != null
                                        && dynamic.getUser().get_id().equals(MqHelper.getUserId())) {
                                    count--;
                                }
                            }
                        }
                    }
                    // No count is shown when nothing is newer or every newer entry is the user's
                    // own.
                    if (count > 0) {
                        DynamicFragment.showNewCount(this.fragment, count);
                    }

                    // The first entry is taken as the newest; an unparseable date stores 0, so the
                    // next replacing load counts every dated entry as new.
                    if (mList.get(0) != null && mList.get(0).getCreated_at() != null) {
                        DynamicFragment.setFirstDynamicTime(this.fragment,
                                TimeUtils.getDate(mList.get(0).getCreated_at()) != null
                                        ? TimeUtils.getDate(mList.get(0).getCreated_at()).getTime()
                                        : 0L);
                        PrefManager.getInstance().setLong("first_dynamic", DynamicFragment.getFirstDynamicTime(this.fragment));
                    }

                }
            } else if (mList != null) {
                // An empty page on append marks all data loaded; on replace it empties the list.
                if (this.loadType == 2) {
                    DynamicFragment.setRefreshing(this.fragment, true);
                    DynamicFragment.getListView(this.fragment).setIsAllDataLoad(true);
                    DynamicFragment.getListView(this.fragment).hideMoreProgress();
                } else {
                    DynamicFragment.getDynamics(this.fragment).clear();
                }
            }
            // has_new_dynamic is cleared and HasNewDynamicEvent posted after every result-1 reply,
            // whether or not it held entries.
            PrefManager.getInstance().setBoolean("has_new_dynamic", false);
            EventBus.getDefault().post(new HasNewDynamicEvent());
            // The list is mutated in place above, so the adapter must be told after every branch.
            DynamicFragment.getAdapter(this.fragment).notifyDataSetChanged();
            // needRefresh is a one-shot flag, reset before the jump so only the first load after
            // it is set scrolls to the top.
            if (DynamicFragment.isNeedRefresh(this.fragment)) {
                DynamicFragment.setNeedRefresh(this.fragment, false);
                DynamicFragment.getListView(this.fragment).getList().setSelection(0);
            }
        }
    }

    @Override
    public void handleError(VolleyError error, String url) {
        // On failure the body cached for the url is loaded, and a cache hit goes through parse as
        // if the request had succeeded.
        MqNetdata netdata = BaseNet.getInstance().getNetDao().load(url);
        if (netdata != null && netdata.getJson_data() != null) {
            JsonObject json = BaseNet.getInstance().getGsonInstance().fromJson(netdata.getJson_data(), JsonObject.class);
            if (json != null) {
                parse(json);
            }
        } else {
            // Without a cache an empty list is swapped for the tip layout, while existing entries
            // stay visible and a toast is shown.
            if (DynamicFragment.getDynamicCount(this.fragment) == 0) {
                DynamicFragment.getListView(this.fragment).setVisibility(View.GONE);
                DynamicFragment.getTipLayout(this.fragment).setVisibility(View.VISIBLE);
            } else {
                DynamicFragment.showToast(this.fragment, R.string.toast_error_tip);
            }
        }
        // stopRefreshing runs on every error path, and again after parse on a cache hit.
        DynamicFragment.stopRefreshing(this.fragment);
    }
}
