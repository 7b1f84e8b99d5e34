/*
 * Parses a topic together with a page of its replies and applies both to the detail activity. On
 * result 1 it fills topic-level state (author, group and titles, adapter flags, share image, the
 * Topic model), optionally clears the list, and updates the empty view and end-of-data state from
 * loadMode and the page size. It then converts the replies and adds them, at the front for
 * unfinished mode 2 loads and at the end otherwise, notifies the adapter and picks a scroll
 * position. Result 2 marks the topic invalid and shows a local error page; other results hide the
 * list.
 */
package unnamed;

import android.view.View;
import android.webkit.WebView;
import android.widget.Toast;

import com.android.volley.VolleyError;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.garbera.mq.R;
import com.garbera.mq.data.datasource.TopicMemoryLocationDB;
import com.garbera.mq.data.helper.GroupJsonHelper;
import com.garbera.mq.data.model.Group;
import com.garbera.mq.data.model.Topic;
import com.garbera.mq.data.model.TopicReply;
import com.garbera.mq.data.net.base.CallBack;
import com.garbera.mq.util.StringUtil;
import com.garbera.mq.view.activity.group.BaseTopicDetailActivity;
import com.garbera.mq.widget.toast.MqToast;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class TopicRepliesCallBack extends CallBack {
    final BaseTopicDetailActivity activity;
    /**
     * When true, a successful parse empties topicReplies first, and a no-network failure replaces
     * the content with the error layout.
     */
    final boolean clearReplies;
    /**
     * Mode 1 appends and marks the end of data on a short page. Mode 2 puts replies at the front
     * unless all data is already loaded; on an empty page it also sets noMoreHistory and adds the
     * header view.
     */
    final int loadMode;
    /**
     * When true, the list scrolls to the first position saved for this topic in
     * TopicMemoryLocationDB, or to 0 when none is saved.
     */
    final boolean restorePosition;

    public TopicRepliesCallBack(BaseTopicDetailActivity baseTopicDetailActivity, boolean clearReplies, int loadMode, boolean restorePosition) {
        this.activity = baseTopicDetailActivity;
        this.clearReplies = clearReplies;
        this.loadMode = loadMode;
        this.restorePosition = restorePosition;
    }

    public void handleError(VolleyError volleyError, String url) {
        // Redraws the list from the unchanged topicReplies before the base class handles the
        // error.
        this.activity.mAdapter.notifyDataSetChanged();
        super.handleError(volleyError, url);
    }

    public void handleErrorWithoutNet() {
        // Only a load that would have replaced the list swaps in the error layout; other loads
        // leave the layouts alone and defer to the base handler.
        if (this.clearReplies) {
            BaseTopicDetailActivity.getContentLayout(this.activity).setVisibility(View.GONE);
            BaseTopicDetailActivity.getErrorLayout(this.activity).setVisibility(View.VISIBLE);
            return;
        }
        super.handleErrorWithoutNet();
    }

    public void parse(JsonObject jsonObject) {
        // Any parsed response, even a failed result, brings back the content layout and hides an
        // error layout left by an earlier no-network failure.
        BaseTopicDetailActivity.getContentLayout(this.activity).setVisibility(View.VISIBLE);
        BaseTopicDetailActivity.getErrorLayout(this.activity).setVisibility(View.GONE);
        int result = jsonObject.get("result").getAsInt();
        if (result == 1) {
            BaseTopicDetailActivity.getTitleBar(this.activity).showRightBtn();
            JsonObject message = jsonObject.get("message").getAsJsonObject();
            // The author id changes only when user is an object that has an _id; otherwise the
            // previous value stays.
            if (!(message.get("user") == null || !message.get("user").isJsonObject() || message.get("user").getAsJsonObject().get("_id") == null)) {
                BaseTopicDetailActivity.setAuthorId(this.activity, message.get("user").getAsJsonObject().get("_id").getAsString());
            }
            // A missing or non-object topicGroup leaves the group views as they were; a group that
            // parses to null hides the group info and the arrow.
            if (!(message.get("topicGroup") == null || !message.get("topicGroup").isJsonObject())) {
                BaseTopicDetailActivity.setTopicGroup(this.activity, BaseTopicDetailActivity.getGson(this.activity).fromJson(message.get("topicGroup"), Group.class));
                if (BaseTopicDetailActivity.getTopicGroup(this.activity) != null) {
                    BaseTopicDetailActivity.getTitleTextView(this.activity).setText(BaseTopicDetailActivity.getTopicGroup(this.activity).getName());
                    BaseTopicDetailActivity.getTitleBarTextView(this.activity).setText(BaseTopicDetailActivity.getTopicGroup(this.activity).getName());
                    BaseTopicDetailActivity.getGroupInfoLayout(this.activity).setVisibility(View.VISIBLE);
                    BaseTopicDetailActivity.getGroupArrowView(this.activity).setVisibility(View.VISIBLE);
                    this.activity.mAdapter.setGroupId(BaseTopicDetailActivity.getTopicGroup(this.activity).get_id());
                } else {
                    BaseTopicDetailActivity.getGroupInfoLayout(this.activity).setVisibility(View.GONE);
                    BaseTopicDetailActivity.getGroupArrowView(this.activity).setVisibility(View.GONE);
                }
            }
            this.activity.mAdapter.setFloorhost_id(BaseTopicDetailActivity.getFloorHostId(this.activity));
            JsonArray photos = message.get("photos").getAsJsonArray();
            // Only the first topic photo is used, and an empty array keeps whatever floor image
            // was set before.
            if (!(photos == null || photos.size() <= 0)) {
                BaseTopicDetailActivity.setFloorImageUrl(this.activity, photos.get(0).getAsString());
            }
            JsonArray replyArray = message.get("topicReplies").getAsJsonArray();
            // Without a topic image, fall back to the first photo of a reply by the floor host
            if (StringUtil.isNullOrEmpty(BaseTopicDetailActivity.getFloorImageUrl(this.activity)) && !StringUtil.isNullOrEmpty(BaseTopicDetailActivity.getFloorHostId(this.activity))) {
                // Replies are scanned in response order, and the scan stops at the first
                // floor-host reply that has photos; replies whose user is missing or JSON null are
                // skipped.
                Iterator it = replyArray.iterator();
                while (true) {
                    if (!it.hasNext()) {
                        break;
                    }
                    JsonElement reply = (JsonElement) it.next();
                    if (reply.getAsJsonObject().get("user") != null && !reply.getAsJsonObject().get("user").isJsonNull()) {
                        if (BaseTopicDetailActivity.getFloorHostId(this.activity).equals(reply.getAsJsonObject().get("user").getAsJsonObject().get("_id").getAsString())) {
                            JsonArray replyPhotos = reply.getAsJsonObject().get("photos").getAsJsonArray();
                            if (replyPhotos != null && replyPhotos.size() > 0) {
                                BaseTopicDetailActivity.setFloorImageUrl(this.activity, replyPhotos.get(0).getAsString());
                                break;
                            }
                        }
                    }
                }
            }
            JsonObject nestedTopic = GroupJsonHelper.nestedTopic(message);
            Topic topic = BaseTopicDetailActivity.getTopicGson(this.activity).fromJson(nestedTopic, Topic.class);
            BaseTopicDetailActivity.setTopic(this.activity, topic);
            this.activity.mAdapter.setmPrivate(topic.getmPrivate());
            // The clear comes before the empty checks, so a replacing load that returns no replies
            // judges emptiness on an empty list.
            if (this.clearReplies) {
                this.activity.topicReplies.clear();
            }
            // The empty view is set GONE only when both the page and the list are empty in mode 1,
            // and VISIBLE whenever the page has replies.
            if (replyArray.size() == 0) {
                if (this.loadMode == 1) {
                    if (this.activity.topicReplies.size() == 0) {
                        BaseTopicDetailActivity.getEmptyView(this.activity).setVisibility(View.GONE);
                    }
                    BaseTopicDetailActivity.setAllDataLoaded(this.activity, true);
                    BaseTopicDetailActivity.getReplyListView(this.activity).setIsAllDataLoad(true);
                    BaseTopicDetailActivity.getReplyListView(this.activity).hideMoreProgress();
                } else if (this.loadMode == 2) {
                    BaseTopicDetailActivity.setNoMoreHistory(this.activity, true);
                    // The header count check keeps the header from being added a second time on
                    // repeated empty pages.
                    if (BaseTopicDetailActivity.getReplyListView(this.activity).getList().getHeaderViewsCount() == 0) {
                        BaseTopicDetailActivity.getReplyListView(this.activity).getList().addHeaderView(BaseTopicDetailActivity.getHeaderView(this.activity));
                    }
                }
            } else {
                BaseTopicDetailActivity.getEmptyView(this.activity).setVisibility(View.VISIBLE);
            }
            // A page shorter than the page size, for example 7 replies with a size of 20, is the
            // last page in mode 1. In mode 2 it adds the header when not all data is loaded, and
            // it repeats the end-of-data calls when all data is already loaded.
            if (replyArray.size() < BaseTopicDetailActivity.getPageSize(this.activity)) {
                if (this.loadMode == 2 && !BaseTopicDetailActivity.isAllDataLoaded(this.activity)) {
                    if (BaseTopicDetailActivity.getReplyListView(this.activity).getList().getHeaderViewsCount() == 0) {
                        BaseTopicDetailActivity.getReplyListView(this.activity).getList().addHeaderView(BaseTopicDetailActivity.getHeaderView(this.activity));
                    }
                } else if (this.loadMode == 2 && BaseTopicDetailActivity.isAllDataLoaded(this.activity)) {
                    BaseTopicDetailActivity.setAllDataLoaded(this.activity, true);
                    BaseTopicDetailActivity.getReplyListView(this.activity).setIsAllDataLoad(true);
                    BaseTopicDetailActivity.getReplyListView(this.activity).hideMoreProgress();
                }
                if (this.loadMode == 1) {
                    BaseTopicDetailActivity.setAllDataLoaded(this.activity, true);
                    BaseTopicDetailActivity.getReplyListView(this.activity).setIsAllDataLoad(true);
                    BaseTopicDetailActivity.getReplyListView(this.activity).hideMoreProgress();
                }
            }
            // All replies are converted first, so the list changes in a single addAll.
            List<TopicReply> replies = new ArrayList();
            Iterator it2 = replyArray.iterator();
            while (true) {
                if (!it2.hasNext()) {
                    break;
                }
                JsonObject nestedTopicReply = GroupJsonHelper.nestedTopicReply((JsonObject) ((JsonElement) it2.next()));
                replies.add(BaseTopicDetailActivity.getReplyGson(this.activity).fromJson(nestedTopicReply, TopicReply.class));
            }
            // Prepending keeps the batch in response order ahead of the existing rows: existing
            // [c, d] with page [a, b] becomes [a, b, c, d].
            if (this.loadMode == 2 && !BaseTopicDetailActivity.isAllDataLoaded(this.activity)) {
                this.activity.topicReplies.addAll(0, replies);
            } else {
                this.activity.topicReplies.addAll(replies);
            }
            this.activity.mAdapter.notifyDataSetChanged();
            this.activity.messageHandler.sendEmptyMessage(2);
            // A saved position takes precedence. The activity's selection position is used only
            // for a replacing mode 1 load, and only when it is non-zero.
            if (this.restorePosition) {
                int firstPosition = TopicMemoryLocationDB.getById(BaseTopicDetailActivity.getTopicId(this.activity)) == null ? 0
                        : TopicMemoryLocationDB.getById(BaseTopicDetailActivity.getTopicId(this.activity)).getFirstPosition();
                BaseTopicDetailActivity.getReplyListView(this.activity).getList().setSelection(firstPosition);
            } else if (this.loadMode == 1 && this.clearReplies && BaseTopicDetailActivity.getSelectionPosition(this.activity) != 0) {
                BaseTopicDetailActivity.getReplyListView(this.activity).getList().setSelection(BaseTopicDetailActivity.getSelectionPosition(this.activity));
            }
            // Runs after the other selection calls, so a reload started by ReplyCreateCallBack
            // ends on the last row; clearing the flag stops later loads from doing the same.
            if (BaseTopicDetailActivity.isLoadingMore(this.activity)) {
                BaseTopicDetailActivity.setLoadingMore(this.activity, false);
                BaseTopicDetailActivity.getReplyListView(this.activity).getList().setSelection(this.activity.topicReplies.size() - 1);
            }
        } else if (result == 2) {
            // Here message is a plain string rather than the object read on success, and the toast
            // prefix has no colon.
            String message = jsonObject.get("message").getAsString();
            MqToast.makeText(this.activity, this.activity.getString(R.string.mq_api_unknown_error) + message, Toast.LENGTH_SHORT).show();
            // The topic is marked invalid, the text menu is hidden, and a bundled asset page is
            // loaded into a separate WebView with JavaScript enabled.
            BaseTopicDetailActivity.setTopicValid(this.activity, false);
            this.activity.findViewById(R.id.mq_topic_detail_text_menu).setVisibility(View.GONE);
            WebView webView = (WebView) this.activity.findViewById(R.id.mq_topic_detail_error_web);
            webView.setVisibility(View.VISIBLE);
            webView.getSettings().setJavaScriptEnabled(true);
            webView.loadUrl("file:///android_asset/error.html");
        } else {
            // INVISIBLE, not GONE, so the list keeps its layout space.
            BaseTopicDetailActivity.getReplyListView(this.activity).setVisibility(View.INVISIBLE);
            MqToast.makeText(this.activity, this.activity.getString(R.string.mq_response_null), Toast.LENGTH_SHORT).show();
        }
    }
}
