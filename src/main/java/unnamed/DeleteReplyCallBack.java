/*
 * Handles the server's answer to a reply-delete request sent by DeleteReplyClickListener. The
 * reply is read from the activity's selection when the callback is built, which happens inside
 * onClick just before the request goes out. On result 1 a score toast is shown, that reply object
 * is removed from the activity's list and the adapter is refreshed. Result 2 shows the server
 * message after an error prefix, and any other result shows a generic empty-response toast.
 */
package unnamed;

import android.widget.Toast;
import com.google.gson.JsonObject;
import com.garbera.mq.R;
import com.garbera.mq.data.model.TopicReply;
import com.garbera.mq.data.net.ScoreNet;
import com.garbera.mq.data.net.base.CallBack;
import com.garbera.mq.view.activity.group.BaseTopicDetailActivity;
import com.garbera.mq.widget.toast.MqToast;

/**
 * On success, removes the reply that was selected when the delete was confirmed, so a list that
 * shifted meanwhile loses the right row.
 */
class DeleteReplyCallBack extends CallBack {
    final DeleteReplyClickListener owner;
    final TopicReply reply;

    DeleteReplyCallBack(DeleteReplyClickListener deleteReplyClickListener) {
        this.owner = deleteReplyClickListener;
        // Read once here, so a later change to the activity's selection does not change which
        // reply is removed.
        this.reply = BaseTopicDetailActivity.getSelectedReply(deleteReplyClickListener.activity);
    }

    public void parse(JsonObject jsonObject) {
        int result = jsonObject.get("result").getAsInt();
        if (result == 1) {
            ScoreNet.scoreDoneToast(7, this.owner.activity, this.owner.activity.getResources().getString(R.string.topic_delete_your_topic_success));
            // List.remove(Object) drops the first element equal to the captured reply; if it is no
            // longer in the list, nothing is removed.
            this.owner.activity.topicReplies.remove(this.reply);
            this.owner.activity.mAdapter.notifyDataSetChanged();
        } else if (result == 2) {
            MqToast.makeText(this.owner.activity, this.owner.activity.getString(R.string.mq_api_unknown_error) + jsonObject.get("message").getAsString(), Toast.LENGTH_SHORT).show();
        } else {
            MqToast.makeText(this.owner.activity, this.owner.activity.getString(R.string.mq_response_null), Toast.LENGTH_SHORT).show();
        }
    }
}
