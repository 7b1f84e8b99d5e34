/*
 * Click handler that repositions the reply list. When the activity has a current reply id, it asks
 * the network layer to locate that reply using the activity's location key and a fixed screen tag;
 * otherwise it loads the first page of replies.
 */
package unnamed;

import android.view.View;

import com.garbera.mq.data.net.TopicNet;
import com.garbera.mq.view.activity.group.BaseTopicDetailActivity;

public class ReplyLocateClickListener implements View.OnClickListener {
    final BaseTopicDetailActivity activity;

    public ReplyLocateClickListener(BaseTopicDetailActivity baseTopicDetailActivity) {
        this.activity = baseTopicDetailActivity;
    }

    public void onClick(View view) {
        if (BaseTopicDetailActivity.getCurrentReplyId(this.activity) != null) {
            TopicNet.getInstance().locationReply(BaseTopicDetailActivity.getCurrentReplyId(this.activity), BaseTopicDetailActivity.getReplyLocationKey(this.activity), "TopicDetailActivity");
        } else {
            BaseTopicDetailActivity.loadFirstPage(this.activity);
        }
    }
}
