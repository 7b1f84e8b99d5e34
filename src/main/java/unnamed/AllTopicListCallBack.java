/*
 * Handles the server reply for a page of group topics and writes it into AllTopicFragment. parse
 * hides the tip layout and, on a refresh, posts an event to stop the refresh indicator. For result
 * 1 it turns each item into a Topic, appends it and refreshes the adapter. Result 2 and any other
 * value show a toast. handleError replays the last cached reply for the request key through parse,
 * or shows the error tip when none is stored.
 */
package unnamed;

import android.view.View;
import android.widget.Toast;

import com.android.volley.VolleyError;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.garbera.mq.R;
import com.garbera.mq.common.MqApplication;
import com.garbera.mq.data.dao.MqNetdata;
import com.garbera.mq.data.datasource.TopicMemoryLocationDB;
import com.garbera.mq.data.helper.GroupJsonHelper;
import com.garbera.mq.data.model.Topic;
import com.garbera.mq.data.net.base.BaseNet;
import com.garbera.mq.data.net.base.CallBack;
import com.garbera.mq.event.group.NewTopicEvent;
import com.garbera.mq.util.UIUtils;
import com.garbera.mq.view.fragment.group.AllTopicFragment;
import com.garbera.mq.widget.toast.MqToast;

import de.greenrobot.event.EventBus;

public class AllTopicListCallBack extends CallBack {
    final AllTopicFragment fragment;
    /**
     * isRefresh makes a page replace the list rather than append to it. It also decides whether
     * the stopRefresh, showTopTopic and showBanner events are posted.
     */
    final boolean isRefresh;

    public AllTopicListCallBack(AllTopicFragment fragment, boolean isRefresh) {
        super();
        this.fragment = fragment;
        this.isRefresh = isRefresh;
    }

    @Override
    public void parse(JsonObject j) {
        if (isRefresh) {
            EventBus.getDefault().post(new NewTopicEvent(null, "stopRefresh"));
        }
        AllTopicFragment.getTipLayout(fragment).setVisibility(View.GONE);

        int isSuccess = j.get("result").getAsInt();
        if (isSuccess == 1) {
            JsonArray itemsList;
            JsonObject message = null;
            // The message is either an object holding a "topic" array, plus a "top" array used on
            // refresh, or a bare array of items. In the bare case message stays null, so no
            // top-topic event is posted.
            if (j.get("message").isJsonObject()) { // 如果返回是jsonobject的话，就做topic的解析
                message = j.get("message").getAsJsonObject();
                itemsList = message.get("topic").getAsJsonArray();
            } else {
                itemsList = j.get("message").getAsJsonArray();
            }

            if (isRefresh) {
                // The list is cleared only inside the result-1 branch, so a failed refresh leaves
                // the old topics in place.
                AllTopicFragment.getTopics(fragment).clear();
                if (message != null) {
                    EventBus.getDefault().post(
                            new NewTopicEvent(message.get("top")
                                    .getAsJsonArray(), "showTopTopic"));
                }
            }
            // A page shorter than the page size marks the list as fully loaded, sets the loading
            // flag and hides the more-progress indicator. For example, a page size of 20 with 12
            // items returned does this.
            if (itemsList.size() < AllTopicFragment.getPageSize(fragment)) {
                AllTopicFragment.setLoading(fragment, true);
                AllTopicFragment.getListView(fragment).setIsAllDataLoad(true);
                AllTopicFragment.getListView(fragment).hideMoreProgress();
            }

            for (JsonElement item : itemsList) {

                // The cast assumes every element of the array is a JSON object.
                JsonObject json = (JsonObject) item;
                json = GroupJsonHelper.nestedTopic(json);
                Topic t = MqApplication.getInstance().gson.fromJson(json,
                        Topic.class);
                AllTopicFragment.getTopics(fragment).add(t);

            }
            AllTopicFragment.getAdapter(fragment).notifyDataSetChanged();
            if (isRefresh) {
                EventBus.getDefault().post(new NewTopicEvent(null, "showBanner"));
            }
            // When the fragment flags a reload, the flag is cleared and the scroll row saved for
            // this group by AllTopicItemClickListener is restored once. With no saved entry for
            // the group, the list goes to row 0.
            if (AllTopicFragment.isNeedReload(fragment)) {
                AllTopicFragment.setNeedReload(fragment, false);
                int firstPosition;
                if (TopicMemoryLocationDB.getById(AllTopicFragment.getGroupId(fragment)) == null) {
                    firstPosition = 0;
                } else {
                    firstPosition = TopicMemoryLocationDB.getById(
                            AllTopicFragment.getGroupId(fragment))
                            .getFirstPosition();
                }
                AllTopicFragment.getListView(fragment).getList().setSelection(
                        firstPosition);
            }

        } else if (isSuccess == 2) {
            // Result 2 carries a message string that is appended to the request-failed text.
            String errorMessage = j.get("message").getAsString();
            MqToast.makeText(
                    fragment.getActivity(),
                    fragment.getString(R.string.request_fail) + errorMessage,
                    Toast.LENGTH_SHORT).show();
        } else {
            MqToast.makeText(fragment.getActivity(),
                    fragment.getString(R.string.request_error), Toast.LENGTH_SHORT)
                    .show();
        }
    }

    @Override
    public void handleError(VolleyError error, String key) {
        if (isRefresh) {
            EventBus.getDefault().post(new NewTopicEvent(null, "stopRefresh"));
        }
        // On a network error, the reply cached under the same request key is parsed as if it had
        // just arrived, so the list still shows the last known data. parse then posts the refresh
        // events itself.
        MqNetdata md = BaseNet.getInstance().getNetDao().load(key);
        if (md != null && md.getJson_data() != null) {
            JsonObject data = BaseNet.getInstance().getGsonInstance()
                    .fromJson(md.getJson_data(), JsonObject.class);
            if (data != null) {
                this.parse(data);
            }
        } else {
            // With no cache, the tip layout is made visible, since parse is not run to hide it. On
            // a refresh the banner is still posted.
            UIUtils.showToast(MqApplication.getInstance().getBaseContext(),
                    R.string.toast_error_tip);
            AllTopicFragment.getTipLayout(fragment).setVisibility(View.VISIBLE);
            if (isRefresh) {
                EventBus.getDefault().post(new NewTopicEvent(null, "showBanner"));
            }
        }

    }
}
