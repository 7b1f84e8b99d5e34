/*
 * Turns the recommends answer into the fragment's stored recommendation and into the visibility
 * and picture of its left header image. The message is accepted either as an array, of which only
 * element 0 is used, or as a single object; any other shape gives no item.
 */
package unnamed;

import android.view.View;

import com.android.volley.VolleyError;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.garbera.mq.data.dao.MqNetdata;
import com.garbera.mq.data.model.RecommendItem;
import com.garbera.mq.data.net.base.BaseNet;
import com.garbera.mq.data.net.base.CallBack;
import com.garbera.mq.manager.ImageLoaderManager;
import com.garbera.mq.view.fragment.group.GroupFragment;

/**
 * Answer of GET recommends: the first recommendation fills the header's left image, which
 * BannerClickListener opens. Without one the image is hidden.
 */
public class GroupRecommendCallBack extends CallBack {
    final GroupFragment fragment;

    public GroupRecommendCallBack(GroupFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void parse(JsonObject json) {
        // item stays null when the result is not 1 or the array is empty, and it is stored anyway,
        // so an older recommendation is cleared.
        RecommendItem item = null;
        if (json.get("result").getAsInt() == 1) {
            JsonElement message = json.get("message");
            if (message != null && message.isJsonArray() && message.getAsJsonArray().size() > 0) {
                item = GroupFragment.getGson(fragment).fromJson(message.getAsJsonArray().get(0), RecommendItem.class);
            } else if (message != null && message.isJsonObject()) {
                item = GroupFragment.getGson(fragment).fromJson(message, RecommendItem.class);
            }
        }
        GroupFragment.setRecommendItem(fragment, item);
        // The item is saved before this check, so it is kept even when the header image view is
        // absent.
        if (GroupFragment.getLeftImage(fragment) == null) {
            return;
        }
        // A cover url is required: an item without one hides the image, just as no item does.
        if (item != null && item.getCover() != null) {
            GroupFragment.getLeftImage(fragment).setVisibility(View.VISIBLE);
            ImageLoaderManager.getInstance().disPlayImage(GroupFragment.getLeftImage(fragment), item.getCover(),
                    ImageLoaderManager.getInstance().getDefaultOption());
        } else {
            GroupFragment.getLeftImage(fragment).setVisibility(View.GONE);
        }
    }

    @Override
    public void handleError(VolleyError error, String url) {
        // On failure the cached body for the url is replayed through parse.
        MqNetdata netdata = BaseNet.getInstance().getNetDao().load(url);
        // Without a cached body, or when that body parses to null, the header is left as it was.
        if (netdata != null && netdata.getJson_data() != null) {
            JsonObject json = BaseNet.getInstance().getGsonInstance().fromJson(netdata.getJson_data(), JsonObject.class);
            if (json != null) {
                parse(json);
            }
        }
    }
}
