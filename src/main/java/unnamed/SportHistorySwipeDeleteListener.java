/*
 * Handles the delete action on a swiped sport history row. It hands the history entry to the
 * adapter's delete listener, then closes the swipe layout.
 */
package unnamed;

import android.view.View;

import com.garbera.mq.data.dao.SportHistory;
import com.garbera.mq.view.adapter.sport.SportHistoryItemAdapter;
import com.garbera.mq.widget.swipe.SwipeLayout;

public class SportHistorySwipeDeleteListener implements View.OnClickListener{
    final SportHistoryItemAdapter adapter;
    final SportHistory history;
    final SwipeLayout swipeLayout;

    public SportHistorySwipeDeleteListener(SportHistoryItemAdapter adapter, SportHistory history, SwipeLayout swipeLayout) {
        this.adapter = adapter;
        this.history = history;
        this.swipeLayout = swipeLayout;
    }

    @Override
    public void onClick(View v) {
        SportHistoryItemAdapter.getDeleteListener(adapter).delete(history);
        // The swipe layout is closed after the delete call so the row does not stay open.
        swipeLayout.close();
    }
}
