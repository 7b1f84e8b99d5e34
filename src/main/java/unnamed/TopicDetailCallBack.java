/*
 * Loads a topic detail response into the detail screen. On result 1 it fills in the group header
 * and parses the topic and its menu type. It then rebuilds the reply list, appending or inserting
 * each reply around the floor host's reply. Scroll position, header and load-more state come from
 * the offset and page counter left after those calls. Failure and error responses show a bundled
 * error page instead of the list, and a missing network shows the network error view.
 */
package unnamed;

import android.view.View;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.garbera.mq.data.datasource.TopicMemoryLocationDB;
import com.garbera.mq.data.helper.GroupJsonHelper;
import com.garbera.mq.data.model.Group;
import com.garbera.mq.data.model.Topic;
import com.garbera.mq.data.model.TopicReply;
import com.garbera.mq.data.net.base.CallBack;
import com.garbera.mq.view.activity.group.BaseTopicDetailActivity;

public class TopicDetailCallBack extends CallBack {
  final BaseTopicDetailActivity detailActivity;

  public TopicDetailCallBack(BaseTopicDetailActivity detailActivity) {
    this.detailActivity = detailActivity;
  }

  @Override public void parseOK(JsonObject json) {
    super.parseOK(json);
    // Results other than 1 leave the screen untouched.
    int result = json.get("result").getAsInt();
    if (result == 1) {
      JsonObject message = json.get("message").getAsJsonObject();
      // A missing or non-object topicGroup, including JSON null, skips the group block, keeping
      // whatever group the screen already had.
      if (message.get("topicGroup") != null && message.get("topicGroup").isJsonObject()) {
        BaseTopicDetailActivity.setGroup(this.detailActivity, BaseTopicDetailActivity.getGson(this.detailActivity).fromJson(message.get("topicGroup"), Group.class));
        if (BaseTopicDetailActivity.getGroup(this.detailActivity) != null) {
          // The group name goes into both the title and the subtitle.
          BaseTopicDetailActivity.getTitleView(this.detailActivity).setText(BaseTopicDetailActivity.getGroup(this.detailActivity).getName());
          BaseTopicDetailActivity.getSubTitleView(this.detailActivity).setText(BaseTopicDetailActivity.getGroup(this.detailActivity).getName());
          BaseTopicDetailActivity.getGroupContainer(this.detailActivity).setVisibility(View.VISIBLE);
          BaseTopicDetailActivity.getGroupLayout(this.detailActivity).setVisibility(View.VISIBLE);
          detailActivity.mAdapter.setGroupId(BaseTopicDetailActivity.getGroup(this.detailActivity).get_id());
        } else {
          BaseTopicDetailActivity.getGroupContainer(this.detailActivity).setVisibility(View.GONE);
          BaseTopicDetailActivity.getGroupLayout(this.detailActivity).setVisibility(View.GONE);
        }
      }
      JsonObject jsonObject;

      // The nested helper reshapes the message before Gson maps it to a Topic. The topic id is
      // stored before the menu lookup below, which reads it back.
      jsonObject = GroupJsonHelper.nestedTopic(message);
      Topic topic1 = BaseTopicDetailActivity.getTopicGson(this.detailActivity).fromJson(jsonObject, Topic.class);
      BaseTopicDetailActivity.setTopicId(this.detailActivity,topic1.get_id());
      // Menu type comes from the stored record for this topic id: 0 when there is no record or its
      // type is null, otherwise the stored type. Example: a record with type 2 gives menu type 2
      // and topic mode 2, and no record gives 0 for both.
      if(BaseTopicDetailActivity.hasSubject(this.detailActivity)){
        int type = 0;
        if (TopicMemoryLocationDB.getById(BaseTopicDetailActivity.getTopicId(this.detailActivity)) != null) {
          if (TopicMemoryLocationDB.getById(BaseTopicDetailActivity.getTopicId(this.detailActivity)).getType() == null) {
            type = 0;
          } else {
            type = TopicMemoryLocationDB.getById(BaseTopicDetailActivity.getTopicId(this.detailActivity)).getType();
          }
        } else {
          type = 0;
        }
        detailActivity.mAdapter.setMenuType(type);
        BaseTopicDetailActivity.setTopicMode(this.detailActivity, TopicMemoryLocationDB.getById(BaseTopicDetailActivity.getTopicId(this.detailActivity)) == null ? 0 : type);
      }
      detailActivity.mAdapter.setTopicId(topic1.get_id());
      // The adapter's floor host is set to the topic author's user id.
      detailActivity.mAdapter.setFloorhost_id(topic1.getUser_id());

      BaseTopicDetailActivity.setTopic(this.detailActivity,topic1);
      BaseTopicDetailActivity.updateTopicView(this.detailActivity);
      // topicReplies is read without a presence check. The reply list is cleared so this response
      // replaces any earlier pages.
      JsonArray topicReplyJson = message.get("topicReplies").getAsJsonArray();
      detailActivity.topicReplies.clear();
      // isInsert starts true and only ever flips to false. Replies before the first one whose id
      // equals the floor host id are appended, and that reply and all after it are inserted.
      // Example: replies A, B, C with B matching give append, insert, insert.
      Boolean isInsert = true;
      // Offset and page counter restart at 0, so the checks after the loop read the values left by
      // this response's append and insert calls.
      BaseTopicDetailActivity.setReplyOffset(this.detailActivity,0);
      BaseTopicDetailActivity.setPageCounter(this.detailActivity,0);
      for (JsonElement json1 : topicReplyJson) {
        JsonObject jsonReply;
        jsonReply = GroupJsonHelper.nestedTopicReply((JsonObject) json1);
        TopicReply reply = BaseTopicDetailActivity.getReplyGson(this.detailActivity).fromJson(jsonReply, TopicReply.class);

        detailActivity.topicReplies.add(reply);

        if (reply.get_id() != null
            && BaseTopicDetailActivity.getFloorHostId(this.detailActivity).equals(reply.get_id())) {
          isInsert = false;
        }

        if(isInsert){
          BaseTopicDetailActivity.appendReply(this.detailActivity);
        }else{
          BaseTopicDetailActivity.insertReply(this.detailActivity);
        }
      }

      // A count of 5 or more removes the header view.
      if(BaseTopicDetailActivity.getReplyOffset(this.detailActivity) >= 5){
        BaseTopicDetailActivity.getReplyListView(this.detailActivity).getList().removeHeaderView(BaseTopicDetailActivity.getHeaderView(this.detailActivity));
      }
      // Example: a count of 6 selects position 5, and a count of 3 selects position 3.
      if(BaseTopicDetailActivity.getReplyOffset(this.detailActivity)>=4){
        BaseTopicDetailActivity.getReplyListView(this.detailActivity).getList().setSelection(BaseTopicDetailActivity.getReplyOffset(this.detailActivity) - 1);
      }else{
        BaseTopicDetailActivity.getReplyListView(this.detailActivity).getList().setSelection(BaseTopicDetailActivity.getReplyOffset(this.detailActivity));
      }
      // A reply count below 5 marks all data loaded. Exactly 5 with a count below 5 clears the
      // list and reloads through loadReplies.
      if (BaseTopicDetailActivity.getPageCounter(this.detailActivity) < 5) {
        BaseTopicDetailActivity.setLoadingMore(this.detailActivity,true);
        BaseTopicDetailActivity.getReplyListView(this.detailActivity).setIsAllDataLoad(true);
        BaseTopicDetailActivity.getReplyListView(this.detailActivity).hideMoreProgress();
      }else if(BaseTopicDetailActivity.getPageCounter(this.detailActivity)==5 && BaseTopicDetailActivity.getReplyOffset(this.detailActivity)<5){
        detailActivity.topicReplies.clear();
        BaseTopicDetailActivity.loadReplies(this.detailActivity,true,-1, -1, BaseTopicDetailActivity.getSubjectName(this.detailActivity), BaseTopicDetailActivity.getAuthorId(this.detailActivity), 1,true);
      }

      // The adapter is refreshed on every result-1 path, after any reload request has been issued.
      detailActivity.mAdapter.notifyDataSetChanged();
    }
  }

  @Override public void parseFAILURE(JsonObject json) {
    // Each failure handler calls the parent first, then applies its own view change.
    super.parseFAILURE(json);
    // Failure and error both show the same bundled asset page in place of the reply list.
    BaseTopicDetailActivity.getReplyListView(this.detailActivity).setVisibility(View.GONE);
    BaseTopicDetailActivity.getErrorWebView(this.detailActivity).setVisibility(View.VISIBLE);
    BaseTopicDetailActivity.getErrorWebView(this.detailActivity).loadUrl("file:///android_asset/error.html");
  }

  @Override public void parseERROR(JsonObject json) {
    super.parseERROR(json);
    BaseTopicDetailActivity.getReplyListView(this.detailActivity).setVisibility(View.GONE);
    BaseTopicDetailActivity.getErrorWebView(this.detailActivity).setVisibility(View.VISIBLE);
    BaseTopicDetailActivity.getErrorWebView(this.detailActivity).loadUrl("file:///android_asset/error.html");
  }

  @Override public void handleErrorWithoutNet() {
    super.handleErrorWithoutNet();
    // Without network the loading view gives way to the network error view, and the reply list's
    // visibility is left as it was.
    BaseTopicDetailActivity.getLoadingView(this.detailActivity).setVisibility(View.GONE);
    BaseTopicDetailActivity.getNetErrorView(this.detailActivity).setVisibility(View.VISIBLE);
  }
}
