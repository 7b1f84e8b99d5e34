package unnamed;

import android.view.View;

import com.garbera.mq.data.net.TopicNet;
import com.garbera.mq.view.activity.group.BaseTopicDetailActivity;

/**
 * position is the clicked list row with any header counted.
 */
public class DeleteReplyClickListener implements View.OnClickListener {
    final BaseTopicDetailActivity activity;
    final int position;

    public DeleteReplyClickListener(BaseTopicDetailActivity baseTopicDetailActivity, int i) {
        this.activity = baseTopicDetailActivity;
        this.position = i;
    }

    public void onClick(View view) {
        // The dialog closes before the request is sent, so it is not left open while the delete
        // runs.
        this.activity.bottomSelectDialog.dismiss();
        TopicNet.getInstance().deleteTopicReply(BaseTopicDetailActivity.getSelectedReply(this.activity).get_id(), new DeleteReplyCallBack(this));
    }
}
