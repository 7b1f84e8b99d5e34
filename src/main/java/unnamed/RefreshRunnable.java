/*
 * Saves the reply draft and then reposts itself on the screen's handler 20 seconds (20,000 ms)
 * later. Each run schedules the next, so the cycle continues until the runnable is removed from
 * that handler.
 */
package unnamed;

import com.garbera.mq.view.activity.group.BaseTopicReplyDetailActivity;

public class RefreshRunnable implements Runnable {

    public RefreshRunnable(BaseTopicReplyDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        BaseTopicReplyDetailActivity.callSaveReplyDraft(activity);
        BaseTopicReplyDetailActivity.getHandler(activity).postDelayed(this, 20 * 1000);
    }

    final BaseTopicReplyDetailActivity activity;
}
