/*
 * Writes one page of a floor's nested replies into the activity's reply list, paging flags, reply
 * count and adapter, all reached through the activity's static accessors. parse fills these from a
 * live response; handleError feeds parse a stored response instead when one exists for the request
 * key. Both paths post handler message 8, the success path after the adapter has been notified.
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
import com.garbera.mq.data.helper.GroupJsonHelper;
import com.garbera.mq.data.model.TopicReply;
import com.garbera.mq.data.net.base.BaseNet;
import com.garbera.mq.data.net.base.CallBack;
import com.garbera.mq.util.StringUtil;
import com.garbera.mq.view.activity.group.BaseTopicReplyDetailActivity;
import com.garbera.mq.widget.toast.MqToast;

/**
 * Answer of GET topics/reply/{id}/replies: the nested replies of one floor. message is either the
 * array of replies or an object holding the floor reply under "reply" and the array under
 * "replies"; the floor reply fills the header. A refresh replaces the list, a later page appends,
 * and a page shorter than the page size ends paging.
 */
public class TopicReplyDetailLoadCallBack extends CallBack {
    final BaseTopicReplyDetailActivity activity;
    /**
     * When true, parse empties the list and clears the all-data-loaded flag before adding this
     * page, so paging can start over.
     */
    final boolean isRefresh;
    final int pindex;
    final boolean isFirst;

    public TopicReplyDetailLoadCallBack(BaseTopicReplyDetailActivity activity, boolean isRefresh, int pindex, boolean isFirst) {
        this.activity = activity;
        this.isRefresh = isRefresh;
        this.pindex = pindex;
        this.isFirst = isFirst;
    }

    @Override
    public void parse(JsonObject response) {
        int result = response.get("result").getAsInt();
        if (result == 1) {
            JsonElement message = response.get("message");
            JsonArray array;
            if (message.isJsonObject()) {
                JsonObject object = message.getAsJsonObject();
                // The floor comes as "reply" next to "replies", or is the message itself with its
                // replies under "topicReplyReplies".
                JsonObject floorJson = object.get("reply") != null && object.get("reply").isJsonObject()
                        ? object.get("reply").getAsJsonObject() : object.has("_id") ? object : null;
                // Without a "reply" object or an own "_id" there is no floor, and the header keeps
                // its earlier content.
                if (floorJson != null) {
                    TopicReply floor = MqApplication.getInstance().gson.fromJson(
                            GroupJsonHelper.nestedTopicReply(floorJson), TopicReply.class);
                    BaseTopicReplyDetailActivity.callBindReply(activity, floor);
                }
                // "replies" wins when both keys exist; a missing or non-array value becomes an
                // empty array, which then counts as a short page and ends paging.
                String key = object.has("replies") ? "replies" : "topicReplyReplies";
                array = object.get(key) != null && object.get(key).isJsonArray()
                        ? object.get(key).getAsJsonArray() : new JsonArray();
            } else {
                array = message.getAsJsonArray();
            }
            if (isRefresh) {
                BaseTopicReplyDetailActivity.getTopicReplies(activity).clear();
                BaseTopicReplyDetailActivity.getListView(activity).setIsAllDataLoad(false);
            }
            for (JsonElement element : array) {
                TopicReply reply = MqApplication.getInstance().gson.fromJson(
                        GroupJsonHelper.nestedTopicReply(element.getAsJsonObject()), TopicReply.class);
                BaseTopicReplyDetailActivity.getTopicReplies(activity).add(reply);
            }
            // A page shorter than the page size ends paging: with size 20, 7 replies stop it,
            // while exactly 20 leaves it open until a later page comes back short or empty.
            if (array.size() < BaseTopicReplyDetailActivity.getPageSize(activity)) {
                BaseTopicReplyDetailActivity.setLoading(activity, true);
                BaseTopicReplyDetailActivity.getListView(activity).setIsAllDataLoad(true);
                BaseTopicReplyDetailActivity.getListView(activity).hideMoreProgress();
            }
            // The shown count only grows: with a stored count of 5 and 12 rows it becomes 12, but
            // with 3 rows it stays 5.
            if (BaseTopicReplyDetailActivity.getTopicReplies(activity).size() > BaseTopicReplyDetailActivity.getInnerCommentCount(activity)) {
                BaseTopicReplyDetailActivity.setInnerCommentCount(activity, BaseTopicReplyDetailActivity.getTopicReplies(activity).size());
                BaseTopicReplyDetailActivity.getReplyCountView(activity).setText(
                        StringUtil.setreplynum(BaseTopicReplyDetailActivity.getInnerCommentCount(activity)));
            }
            activity.mAdapter.notifyDataSetChanged();
            BaseTopicReplyDetailActivity.callRefreshReplyIndicator(activity);
            activity.mHandler.sendEmptyMessage(8);
        } else if (result == 2) {
            MqToast.makeText(activity, activity.getString(R.string.server_error) + response.get("message").getAsString(),
                    Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void handleError(VolleyError error, String key) {
        // Message 8 is sent before any stored data is parsed, so a stored success sends it a
        // second time from parse.
        activity.mHandler.sendEmptyMessage(8);
        // Offline, the stored answer of the same request is shown instead.
        MqNetdata netdata = BaseNet.getInstance().getNetDao().load(key);
        // The stored answer is parsed with this callback's own flags, so a stored refresh replaces
        // the list too. The base error handling runs only when nothing is stored; stored text that
        // yields null leads to neither.
        if (netdata != null && netdata.getJson_data() != null) {
            JsonObject json = BaseNet.getInstance().getGsonInstance().fromJson(netdata.getJson_data(), JsonObject.class);
            if (json != null) {
                parse(json);
            }
        } else {
            super.handleError(error, key);
        }
    }
}
