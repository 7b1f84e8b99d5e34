/*
 * Network callback that fills a TopicFragment's topic list. parse reads the result code, appends
 * topics built from JSON, marks the list fully loaded when a short page arrives, and may restore a
 * saved scroll position. handleError falls back to the response cached for the same URI and sends
 * it through parse. When constructed for a refresh, both paths first post a stop-refresh event,
 * and parse clears the old topics before adding new ones.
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
import com.garbera.mq.view.fragment.group.TopicFragment;
import com.garbera.mq.widget.toast.MqToast;

import de.greenrobot.event.EventBus;

public class TopicListCallback extends CallBack{

    final boolean refreshing;
    final TopicFragment fragment;

    public TopicListCallback(TopicFragment topicFragment, boolean refreshing) {
        this.fragment = topicFragment;
        this.refreshing = refreshing;
    }

    @Override
    public void parse(JsonObject jsonData) {
        if (refreshing) {
            EventBus.getDefault().post(new NewTopicEvent(null, "stopRefresh"));
        }
        // The empty view is hidden for every parsed response, including error results and cached
        // replays.
        TopicFragment.getEmptyLayout(fragment).setVisibility(View.GONE);
        int result = jsonData.get("result").getAsInt();
        if (result == 1) {
            if (refreshing) {
                // Clearing only on refresh lets ordinary loads append the next page after the
                // topics already shown.
                TopicFragment.getTopics(fragment).clear();
            }
            JsonArray message;
            // The topics array arrives either wrapped as message.topic or directly as message;
            // both shapes are accepted.
            if (jsonData.get("message").isJsonObject()) {
                message = jsonData.get("message").getAsJsonObject().get("topic").getAsJsonArray();
            } else {
                message = jsonData.get("message").getAsJsonArray();
            }
            // A page shorter than the page size is treated as the last one. For example, a page
            // size of 20 with 12 topics stops further loading and hides the more-progress
            // indicator.
            if (message.size() < TopicFragment.getPageSize(fragment)) {
                TopicFragment.setLoading(fragment, true);
                TopicFragment.getListView(fragment).setIsAllDataLoad(true);
                TopicFragment.getListView(fragment).hideMoreProgress();

            }
            for (JsonElement jsonElement : message) {
                JsonObject element = (JsonObject) jsonElement;
                // Each element is reshaped by GroupJsonHelper.nestedTopic before Gson maps it to a
                // Topic.
                element = GroupJsonHelper.nestedTopic(element);
                Topic topic = MqApplication.getInstance().gson.fromJson(element, Topic.class);
                TopicFragment.getTopics(fragment).add(topic);
            }
            TopicFragment.getAdapter(fragment).notifyDataSetChanged();

            if (TopicFragment.isNeedReload(fragment)) {
                TopicFragment.setNeedReload(fragment, false);
                // Restores the first visible position stored for this group, or 0 when none is
                // stored. needReload is cleared first so later pages do not jump back.
                int lastPosition = TopicMemoryLocationDB.getById(TopicFragment.getGroupId(fragment)) != null ?
                        TopicMemoryLocationDB.getById(TopicFragment.getGroupId(fragment)).getFirstPosition() : 0;
                TopicFragment.getListView(fragment).getList().setSelection(lastPosition);
            }
        } else if (result == 2) {
            String message = jsonData.get("message").getAsString();
            MqToast.makeText(fragment.getActivity(), fragment.getString(R.string.server_error) + message,
                    Toast.LENGTH_SHORT).show();
        } else {
            MqToast.makeText(fragment.getActivity(), fragment.getString(R.string.abnormal_system),
                    Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void handleError(VolleyError error, String URI) {
        if (refreshing) {
            EventBus.getDefault().post(new NewTopicEvent(null, "stopRefresh"));
        }
        MqNetdata netdata = BaseNet.getInstance().getNetDao().load(URI);
        // Without cached data, the empty view is shown along with a network-error toast. With
        // cached data, the stored JSON is rendered as if it had just been received.
        if (netdata == null || netdata.getJson_data() == null) {
            TopicFragment.getEmptyLayout(fragment).setVisibility(View.VISIBLE);
            UIUtils.showToast(MqApplication.getInstance().getBaseContext(), R.string.abnormal_net);
        } else {
            JsonObject jsonObject = BaseNet.getInstance().getGsonInstance().fromJson(netdata.getJson_data(), JsonObject.class);
            if (jsonObject != null) {
                parse(jsonObject);
            }
        }
    }
}
