/*
 * Makes the reply send button clickable again; TopicDetailActionClickListener posts it 3000 ms
 * after disabling the button on a send.
 */
package unnamed;

import com.garbera.mq.view.activity.group.BaseTopicDetailActivity;

class EnableClickRunnable implements Runnable {
    final TopicDetailActionClickListener parent;

    EnableClickRunnable(TopicDetailActionClickListener clickListener) {
        parent = clickListener;
    }

    @Override
    public void run() {
        BaseTopicDetailActivity.getSendButton(parent.topicActivity).setClickable(true);
    }
}
