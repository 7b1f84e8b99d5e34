/*
 * Refreshes the topic detail every 20000 ms (20 s). Each run requests a refresh and then reposts
 * itself on the activity's refresh handler, so the loop continues until the task is removed from
 * that handler.
 */
package unnamed;

import com.garbera.mq.view.activity.group.BaseTopicDetailActivity;

public class PeriodicRefreshTask implements Runnable {

    final BaseTopicDetailActivity activity;

    public PeriodicRefreshTask(BaseTopicDetailActivity activity) {
        this.activity = activity;
    }

    public void run() {
        BaseTopicDetailActivity.requestRefresh(activity);
        BaseTopicDetailActivity.getRefreshHandler(activity).postDelayed(this, 20000L);
    }
}
