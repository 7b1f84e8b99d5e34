package unnamed;

import android.view.View;

import com.android.volley.VolleyError;
import com.google.gson.JsonObject;
import com.garbera.mq.data.dao.MqNetdata;
import com.garbera.mq.data.model.TodayTopic;
import com.garbera.mq.data.net.base.BaseNet;
import com.garbera.mq.data.net.base.CallBack;
import com.garbera.mq.manager.ImageLoaderManager;
import com.garbera.mq.view.fragment.group.GroupFragment;

public class TodayTopicCallBack extends CallBack {
    final GroupFragment fragment;

    public TodayTopicCallBack(GroupFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void parse(JsonObject json) {
        // getRightImage(fragment) is shown only for result 1 with a topic that has an icon. Every other
        // outcome hides it.
        if (json.get("result").getAsInt() == 1) {
            JsonObject array = json.get("message").getAsJsonObject();
            // The topic is parsed with getGson(fragment)'s Gson and stored before the icon check, so a
            // topic without an icon is still kept.
            GroupFragment.setTodayTopic(this.fragment, GroupFragment.getGson(this.fragment).fromJson(array, TodayTopic.class));
            if (GroupFragment.getTodayTopic(this.fragment) != null && GroupFragment.getTodayTopic(this.fragment).getIcon() != null) {
                GroupFragment.getRightImage(this.fragment).setVisibility(View.VISIBLE);
                ImageLoaderManager.getInstance().disPlayImage(GroupFragment.getRightImage(this.fragment),
                        GroupFragment.getTodayTopic(this.fragment).getIcon(), ImageLoaderManager.getInstance().getDefaultOption());
            } else {
                GroupFragment.getRightImage(this.fragment).setVisibility(View.GONE);
            }

        } else {
            GroupFragment.getRightImage(this.fragment).setVisibility(View.GONE);
        }
    }

    @Override
    public void handleError(VolleyError error, String url) {

        // On failure the cached body for the url is replayed through parse. With no cache, or a
        // null parse result, getRightImage(fragment) is hidden.
        MqNetdata netdata = BaseNet.getInstance().getNetDao().load(url);

        if (netdata != null && netdata.getJson_data() != null) {

            JsonObject json = BaseNet.getInstance().getGsonInstance().fromJson(netdata.getJson_data(), JsonObject.class);
            if (json != null) {
                parse(json);
            } else {
                GroupFragment.getRightImage(this.fragment).setVisibility(View.GONE);
            }
        } else {
            GroupFragment.getRightImage(this.fragment).setVisibility(View.GONE);
        }
    }
}
