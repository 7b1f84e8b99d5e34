package unnamed;

import com.google.gson.JsonObject;
import com.garbera.mq.R;
import com.garbera.mq.data.net.ScoreNet;
import com.garbera.mq.data.net.base.CallBack;
import com.garbera.mq.view.activity.group.BaseTopicDetailActivity;
import com.garbera.mq.widget.toast.MqToast;

/**
 * On success, removes the reply at the index taken when the row was clicked, not by reply id.
 */
class DeleteReplyCallBack extends CallBack {
    final DeleteReplyClickListener owner;

    DeleteReplyCallBack(DeleteReplyClickListener deleteReplyClickListener) {
        this.owner = deleteReplyClickListener;
    }

    public void parse(JsonObject jsonObject) {
        int asInt = jsonObject.get("result").getAsInt();
        if (asInt == 1) {
            // Score type 7 toast with the delete-success text.
            ScoreNet.scoreDoneToast(7, this.owner.activity, this.owner.activity.getResources().getString(R.string.topic_delete_your_topic_success));
            // A list header shifts the clicked position by one
            if (BaseTopicDetailActivity.getReplyListView(this.owner.activity).getList().getHeaderViewsCount() == 0) {
                this.owner.activity.topicReplies.remove(this.owner.position);
            } else {
                // Example: row 3 with a header present is reply index 2.
                this.owner.activity.topicReplies.remove(this.owner.position - 1);
            }
            this.owner.activity.mAdapter.notifyDataSetChanged();
        } else if (asInt == 2) {
            MqToast.makeText(this.owner.activity, this.owner.activity.getString(R.string.mq_api_unknown_error) + jsonObject.get("message").getAsString(), 0).show();
        } else {
            MqToast.makeText(this.owner.activity, this.owner.activity.getString(R.string.mq_response_null), 0).show();
        }
    }
}
