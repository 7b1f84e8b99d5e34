/*
 * Tapping the tips tab turns the collection screen's pager to the tips page.
 */
package unnamed;

import android.view.View;

import com.garbera.mq.view.activity.me.CollectionActivity;

public class TipsTabClickListener implements View.OnClickListener {
    final CollectionActivity activity;

    public TipsTabClickListener(CollectionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // setCurrentItem takes a page index; TAB_TIPS selects the tips page.
        CollectionActivity.getViewPager(activity).setCurrentItem(CollectionActivity.TAB_TIPS);
    }
}
