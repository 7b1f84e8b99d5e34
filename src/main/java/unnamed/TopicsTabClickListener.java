/*
 * Clicking the view this listener is set on moves the collection screen's pager to its topic page.
 */
package unnamed;

import android.view.View;

import com.garbera.mq.view.activity.me.CollectionActivity;

public class TopicsTabClickListener implements View.OnClickListener {
    final CollectionActivity activity;

    public TopicsTabClickListener(CollectionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The activity's static accessor hands back the pager for the held instance.
        CollectionActivity.getViewPager(activity).setCurrentItem(CollectionActivity.TAB_TOPIC);
    }
}
