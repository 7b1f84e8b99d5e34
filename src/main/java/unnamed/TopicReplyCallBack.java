/*
 * Loads reply topics into TopicReplyFragment in pages. On result 1, parse clears the list when
 * refreshMode is 0. An empty array then either marks loading complete or, if nothing is loaded at
 * all, shows a no-replies message. Otherwise parse appends each topic, copies topic_title into its
 * title, and advances the load position. On failure, handleError replays a stored response for the
 * request id before falling back to the empty view and the base handling.
 */
package unnamed;

import android.view.View;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.garbera.mq.R;
import com.garbera.mq.common.MqApplication;
import com.garbera.mq.data.dao.MqNetdata;
import com.garbera.mq.data.helper.GroupJsonHelper;
import com.garbera.mq.data.model.Topic;
import com.garbera.mq.data.net.base.BaseNet;
import com.garbera.mq.data.net.base.CallBack;
import com.garbera.mq.util.UIUtils;
import com.garbera.mq.view.fragment.me.TopicReplyFragment;

public class TopicReplyCallBack extends CallBack{
    final TopicReplyFragment fragment;
    /**
     * Set per request; parse treats only the value 0 specially, and other values append.
     */
    final int refreshMode;

    public TopicReplyCallBack(TopicReplyFragment fragment, int refreshMode){
        this.fragment = fragment;
        this.refreshMode = refreshMode;
    }

    @Override
    public void parse(JsonObject response) {
        int result = response.get("result").getAsInt();
        if(result == 1){
            JsonArray dataArray = response.get("message").getAsJsonArray();
            // refresh mode 0 reloads the list from the start
            if(refreshMode == 0){
                TopicReplyFragment.getTopics(fragment).clear();
                TopicReplyFragment.setLoadPosition(fragment, 0);
            }
            if(dataArray.size() == 0){
                // An empty page after earlier data ends the list; an empty first page means there
                // are no replies at all, which the else branch handles.
                if(TopicReplyFragment.getTopics(fragment).size() != 0){
                    TopicReplyFragment.setLoadMore(fragment, true);
                    TopicReplyFragment.getListView(fragment).setIsAllDataLoad(true);
                    TopicReplyFragment.getListView(fragment).hideMoreProgress();
                    TopicReplyFragment.getAdapter(fragment).notifyDataSetChanged();
                }else{
                    TopicReplyFragment.getAdapter(fragment).notifyDataSetChanged();
                    // The tip text is set only while the fragment is added to its activity;
                    // otherwise parse returns right after refreshing the adapter.
                    if(!fragment.isAdded()) return;
                    View contentView = TopicReplyFragment.getContentView(fragment);
                    TextView mytips = (TextView)contentView.findViewById(R.id.txt_layout_message);
                    mytips.setText("还没有任何回复哦~");
                }
            }else{
                for (JsonElement object : dataArray) {
                    JsonObject jsonObject = GroupJsonHelper.nestedTopic((JsonObject) object);
                    Topic replyTopic = fragment.gson.fromJson(jsonObject, Topic.class);
                    // topic_title is copied only when it is present and not JSON null, so a
                    // missing title leaves whatever Gson mapped.
                    if(jsonObject.has("topic_title") && !jsonObject.get("topic_title").isJsonNull()) {
                        String title = jsonObject.get("topic_title").getAsString();
                        replyTopic.setTitle(title);
                    }
                    TopicReplyFragment.getTopics(fragment).add(replyTopic);
                }
                // The load position grows by the number of items received, for example from 20 by
                // 15 to 35, and a full reload resets it to 0.
                TopicReplyFragment.setLoadPosition(fragment, TopicReplyFragment.getLoadPosition(fragment) + dataArray.size());
                TopicReplyFragment.getAdapter(fragment).notifyDataSetChanged();
            }
        }else if(result == 2){
            String msg = response.get("message").getAsString();
            UIUtils.showToast(fragment.getActivity(), msg);
        }else{
            UIUtils.showToast(fragment.getActivity(),"请求错误");
        }

    }

    @Override
    public void handleError(VolleyError error, String id) {
        MqNetdata data = BaseNet.getInstance().getNetDao().load(id);
        if(data != null){
            if(data.getJson_data() != null){
                JsonObject json = BaseNet.getInstance().getGsonInstance().fromJson(data.getJson_data(), JsonObject.class);
                if(json != null) {
                    // A cached reply is parsed like a live one, and the return skips the empty
                    // view and the base error handling.
                    parse(json);
                    return;
                }
            }
        }
        TopicReplyFragment.getEmptyView(fragment).setVisibility(View.VISIBLE);
        super.handleError(error, id);
    }

    @Override
    public void handleErrorWithoutNet() {
        super.handleErrorWithoutNet();
        // Both network-error overrides keep the base handling and add a toast through the
        // application context.
        UIUtils.showToast(MqApplication.getInstance().getBaseContext(), R.string.network_error);
    }

    @Override
    public void handleErrorTimeout() {
        super.handleErrorTimeout();
        UIUtils.showToast(MqApplication.getInstance().getBaseContext(),R.string.network_error);
    }
}
