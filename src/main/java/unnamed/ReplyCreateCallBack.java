/*
 * Handles the response to posting a new reply on a topic. Both the error path and the parse path
 * first make the send button clickable again and close the loading dialog if it is open, so
 * neither a failed post nor a finished one leaves the form locked. On success it resets the form
 * and its saved draft, notifies the activity's handler and the event bus, shows a score toast
 * chosen by the new reply's position, and reloads replies so the new one appears. Result 2 shows
 * the server message, and any other result shows a generic toast.
 */
package unnamed;

import android.widget.Toast;
import com.android.volley.VolleyError;
import com.google.gson.JsonObject;
import com.garbera.mq.R;
import com.garbera.mq.data.datasource.TodayScoreDB;
import com.garbera.mq.data.model.TopicReply;
import com.garbera.mq.data.net.ScoreNet;
import com.garbera.mq.data.net.base.CallBack;
import com.garbera.mq.event.MqEvents;
import com.garbera.mq.event.group.TopicEvent;
import com.garbera.mq.util.PrefManager;
import com.garbera.mq.view.activity.group.BaseTopicDetailActivity;
import com.garbera.mq.widget.toast.MqToast;

import de.greenrobot.event.EventBus;

import java.util.UUID;

public class ReplyCreateCallBack extends CallBack {
    final BaseTopicDetailActivity activity;

    public ReplyCreateCallBack(BaseTopicDetailActivity baseTopicDetailActivity) {
        this.activity = baseTopicDetailActivity;
    }

    public void handleError(VolleyError volleyError, String url) {
        BaseTopicDetailActivity.getSendButton(this.activity).setClickable(true);
        super.handleError(volleyError, url);
        if (BaseTopicDetailActivity.getLoadingDialog(this.activity).isShowing()) {
            BaseTopicDetailActivity.getLoadingDialog(this.activity).dismiss();
        }
    }

    public void parse(JsonObject jsonObject) {
        BaseTopicDetailActivity.getSendButton(this.activity).setClickable(true);
        if (BaseTopicDetailActivity.getLoadingDialog(this.activity).isShowing()) {
            BaseTopicDetailActivity.getLoadingDialog(this.activity).dismiss();
        }
        JsonObject message;
        int result = jsonObject.get("result").getAsInt();
        if (result == 1) {
            // Along with removing the draft saved under reply_content and emptying the input,
            // storing a new random id resets the form after each accepted reply.
            BaseTopicDetailActivity.setReplyUuid(this.activity, UUID.randomUUID().toString());
            PrefManager.getInstance().remove("reply_content");
            BaseTopicDetailActivity.getReplyInput(this.activity).setText("");
            this.activity.messageHandler.sendEmptyMessage(4);
            EventBus.getDefault().post(new TopicEvent(MqEvents.CREATE, BaseTopicDetailActivity.getTopicId(this.activity)));
            // With no message object, no score toast is shown at all, but the reload below still
            // runs.
            if (jsonObject.get("message") != null) {
                message = jsonObject.get("message").getAsJsonObject();
                if (message != null) {
                    // Position of the new reply: 1 and 2 earn their own score tasks
                    int position = message.get("position").getAsInt();
                    // Example: position 1 shows the task 10 toast while checkIsDone(10) is false;
                    // once it is true, the ordinary task 2 toast is shown instead. Position 2 uses
                    // task 11 the same way, and every other position uses task 2.
                    if (position == 1) {
                        if (TodayScoreDB.checkIsDone(10)) {
                            ScoreNet.scoreDoneToast(2, this.activity, "评论成功(￣3￣)", BaseTopicDetailActivity.getTopicId(this.activity));
                        } else {
                            ScoreNet.scoreDoneToast(10, this.activity, "沙发君\\(≧▽≦)/", BaseTopicDetailActivity.getTopicId(this.activity));
                        }
                    } else if (position == 2) {
                        if (TodayScoreDB.checkIsDone(11)) {
                            ScoreNet.scoreDoneToast(2, this.activity, "评论成功(￣3￣)", BaseTopicDetailActivity.getTopicId(this.activity));
                        } else {
                            ScoreNet.scoreDoneToast(11, this.activity, "板凳君\\(≧▽≦)/", BaseTopicDetailActivity.getTopicId(this.activity));
                        }
                    } else {
                        ScoreNet.scoreDoneToast(2, this.activity, "评论成功(￣3￣)", BaseTopicDetailActivity.getTopicId(this.activity));
                    }
                }
            }
            TopicReply topicReply;
            // Reloads so the new reply appears. loadingMore makes TopicRepliesCallBack scroll to
            // the last row when this load returns.
            if (BaseTopicDetailActivity.isHasMoreReplies(this.activity) && BaseTopicDetailActivity.getTopicMode(this.activity) != 1) {
                BaseTopicDetailActivity.setLoadingMore(this.activity, true);
                // Both timed branches pass the creation time of the last row in topicReplies, and
                // their size checks make sure get(size - 1) never runs on an empty list.
                if (BaseTopicDetailActivity.getCurrentReplyId(this.activity) != null && this.activity.topicReplies.size() > 0) {
                    topicReply = this.activity.topicReplies.get(this.activity.topicReplies.size() - 1);
                    BaseTopicDetailActivity.loadReplies(this.activity, false, -1, topicReply.getCreated_at().getTime(), BaseTopicDetailActivity.getTopicMode(this.activity), BaseTopicDetailActivity.getPageSize(this.activity), 1, false);
                } else if (this.activity.topicReplies.size() >= BaseTopicDetailActivity.getPageSize(this.activity)) {
                    topicReply = this.activity.topicReplies.get(this.activity.topicReplies.size() - 1);
                    BaseTopicDetailActivity.loadReplies(this.activity, false, -1, topicReply.getCreated_at().getTime(), BaseTopicDetailActivity.getTopicMode(this.activity), BaseTopicDetailActivity.getPageSize(this.activity), 1, false);
                } else {
                    BaseTopicDetailActivity.loadReplies(this.activity, true, -1, -1, BaseTopicDetailActivity.getTopicMode(this.activity), BaseTopicDetailActivity.getPageSize(this.activity), 1, false);
                }
            } else if (BaseTopicDetailActivity.getTopicMode(this.activity) == 1) {
                BaseTopicDetailActivity.loadReplies(this.activity, true, -1, -1, BaseTopicDetailActivity.getTopicMode(this.activity), BaseTopicDetailActivity.getPageSize(this.activity), 2, false);
            }
        } else if (result == 2) {
            MqToast.makeText(this.activity, this.activity.getString(R.string.mq_api_unknown_error) + ":" + jsonObject.get("message").getAsString(), Toast.LENGTH_SHORT).show();
        } else {
            MqToast.makeText(this.activity, this.activity.getString(R.string.mq_response_null), Toast.LENGTH_SHORT).show();
        }
    }
}
