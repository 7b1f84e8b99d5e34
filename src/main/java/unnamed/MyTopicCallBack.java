/*
 * Loads the current user's topics into MyTopicFragment page by page. On result 1, parse updates
 * the fragment's user and offset from the embedded user object and clears the list when
 * refreshMode is 0. It then marks the list fully loaded on an empty array, or appends the parsed
 * topics and advances the page counter. Result 2 and other codes show a failure toast. On request
 * failure, handleError replays a stored response for the request id and shows the empty view only
 * when none is found.
 */
package unnamed;

import android.view.View;

import com.android.volley.VolleyError;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.garbera.mq.R;
import com.garbera.mq.common.MqApplication;
import com.garbera.mq.data.dao.MqNetdata;
import com.garbera.mq.data.dao.User;
import com.garbera.mq.data.helper.GroupJsonHelper;
import com.garbera.mq.data.helper.UserJsonHelper;
import com.garbera.mq.data.model.Topic;
import com.garbera.mq.data.net.base.BaseNet;
import com.garbera.mq.data.net.base.CallBack;
import com.garbera.mq.util.UIUtils;
import com.garbera.mq.view.fragment.me.MyTopicFragment;

public class MyTopicCallBack extends CallBack{
    final MyTopicFragment fragment;
    /**
     * Set per request; parse treats only the value 0 specially.
     */
    final int refreshMode;

    public MyTopicCallBack(MyTopicFragment fragment, int refreshMode){
        this.fragment = fragment;
        this.refreshMode = refreshMode;
    }

    @Override
    public void parse(JsonObject response) {
        int result = response.get("result").getAsInt();
        if(result == 1){
            JsonObject message = response.get("message").getAsJsonObject();
            JsonArray array = message.get("topics").getAsJsonArray();
            JsonObject jsonUser = message.get("user").getAsJsonObject();
            jsonUser = UserJsonHelper.nestedUser(jsonUser);
            // A new user object is parsed when none is held yet or when the reply has no topics
            // count; otherwise only the count on the held user is updated.
            if(MyTopicFragment.getUser(fragment) == null || jsonUser.get("topics") == null){
                MyTopicFragment.setUser(fragment, fragment.gson.fromJson(jsonUser, User.class));
            }else{
                MyTopicFragment.getUser(fragment).setTopics(jsonUser.get("topics").getAsInt());
            }
            // The offset is taken from the user's topic count before the list changes; for
            // example, a user with 14 topics sets offset 14.
            MyTopicFragment.setOffset(fragment, MyTopicFragment.getUser(fragment).getTopics());
            // refresh mode 0 reloads the list from the start
            if(refreshMode == 0){
                MyTopicFragment.getTopics(fragment).clear();
                MyTopicFragment.setPage(fragment, 0);
            }
            if (array.size() == 0){
                // 无新数据，标志所有数据加载完成
                MyTopicFragment.setLoading(fragment, true);
                MyTopicFragment.getListView(fragment).setIsAllDataLoad(true);
                MyTopicFragment.getListView(fragment).hideMoreProgress();
            }else{
                for(JsonElement object : array){
                    JsonObject jobj = GroupJsonHelper.nestedTopic((JsonObject) object);
                    Topic topic = fragment.gson.fromJson(jobj, Topic.class);
                    MyTopicFragment.getTopics(fragment).add(topic);
                }
                // Page counts items, not pages: from page 20, a reply with 10 topics moves it to
                // 30.
                MyTopicFragment.setPage(fragment, MyTopicFragment.getPage(fragment) + array.size());
            }
            MyTopicFragment.getAdapter(fragment).notifyDataSetChanged();
        }else if(result == 2){
            String msg = response.get("message").getAsString();
            UIUtils.showToast(fragment.getActivity(), fragment.getString(R.string.request_fail) + msg);
        }else{
            UIUtils.showToast(fragment.getActivity(),fragment.getString(R.string.request_error));
        }

    }

    @Override
    public void handleError(VolleyError error, String id) {
        MqNetdata data = BaseNet.getInstance().getNetDao().load(id);
        if(data != null){
            if(data.getJson_data() != null){
                JsonObject json = BaseNet.getInstance().getGsonInstance().fromJson(data.getJson_data(), JsonObject.class);
                if(json != null) {
                    // A cached reply goes through the same parse path, and the return then skips
                    // the empty view and the base error handling.
                    parse(json);
                    return;
                }
            }
        }
        MyTopicFragment.getEmptyView(fragment).setVisibility(View.VISIBLE);
        super.handleError(error, id);
    }

    @Override
    public void handleErrorWithoutNet() {
        super.handleErrorWithoutNet();
        // Both network-error overrides keep the base handling and add a toast, using the
        // application context rather than the fragment's activity.
        UIUtils.showToast(MqApplication.getInstance().getBaseContext(), R.string.network_error);
    }

    @Override
    public void handleErrorTimeout() {
        super.handleErrorTimeout();
        UIUtils.showToast(MqApplication.getInstance().getBaseContext(),R.string.network_error);
    }
}
