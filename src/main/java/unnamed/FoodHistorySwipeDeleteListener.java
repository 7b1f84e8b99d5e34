/*
 * Handles the delete button that a swipe reveals on one food history row: the row's record goes to
 * the adapter's delete callback and the swipe layout is closed.
 */
package unnamed;

import android.view.View;

import com.garbera.mq.data.dao.FoodHistory;
import com.garbera.mq.view.adapter.food.FoodHistoryItemAdapter;
import com.garbera.mq.widget.swipe.SwipeLayout;

public class FoodHistorySwipeDeleteListener implements View.OnClickListener {

    final FoodHistory history;
    final SwipeLayout swipeLayout;
    final FoodHistoryItemAdapter adapter;

    public FoodHistorySwipeDeleteListener(FoodHistoryItemAdapter adapter, FoodHistory history, SwipeLayout swipeLayout) {
        this.adapter = adapter;
        this.history = history;
        this.swipeLayout = swipeLayout;
    }

    @Override
    public void onClick(View view) {
        // The delete callback is optional; with none set, nothing is removed but the swipe still
        // closes.
        if (FoodHistoryItemAdapter.getDeleteRecordFood(adapter) != null) {
            FoodHistoryItemAdapter.getDeleteRecordFood(adapter).delete(history);
        }

        // The close runs whether or not a callback exists, so the row never stays swiped open
        // after a tap.
        swipeLayout.close();
    }
}
