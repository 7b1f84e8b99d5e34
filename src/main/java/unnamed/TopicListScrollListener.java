/*
 * Sends visibility codes to the activity's messageHandler as the list scrolls. Past the first item
 * it sends 5 and 7, and at the top it sends 8 and 6. In TopicDetailMessageHandler these codes show
 * or hide the title holder, the input bar and the topic_detail_totop view.
 */
package unnamed;

import android.widget.AbsListView;

import com.garbera.mq.view.activity.group.BaseTopicDetailActivity;

public class TopicListScrollListener implements AbsListView.OnScrollListener {
    final BaseTopicDetailActivity activity;

    public TopicListScrollListener(BaseTopicDetailActivity activity) {
        this.activity = activity;
    }

    public void onScrollStateChanged(AbsListView view, int scrollState) {
    }

    /**
     * onScroll runs on every scroll event, so the same two messages are sent again each time, even
     * when nothing has changed.
     */
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        if (firstVisibleItem >= 1) {
            activity.messageHandler.sendEmptyMessage(5);
            activity.messageHandler.sendEmptyMessage(7);
        } else {
            activity.messageHandler.sendEmptyMessage(8);
            activity.messageHandler.sendEmptyMessage(6);
        }

    }
}
