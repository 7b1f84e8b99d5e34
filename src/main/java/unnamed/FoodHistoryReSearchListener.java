/*
 * Click handler for a food history row that opens the adapter's keyboard for the stored history
 * entry. When the adapter's context is the re-search activity, it first hides the soft input. It
 * then hands the open to a background thread, which waits before posting back to the UI thread. In
 * any other context the keyboard opens at once.
 */
package unnamed;

import android.view.View;

import com.garbera.mq.data.dao.FoodHistory;
import com.garbera.mq.util.UIUtils;
import com.garbera.mq.view.activity.food.FoodReSearchActivity;
import com.garbera.mq.view.adapter.food.FoodHistoryItemAdapter;

public class FoodHistoryReSearchListener implements View.OnClickListener {

    final FoodHistory history;
    final FoodHistoryViewHolder holder;
    final FoodHistoryItemAdapter adapter;

    public FoodHistoryReSearchListener(FoodHistoryItemAdapter adapter, FoodHistoryViewHolder holder, FoodHistory history) {
        this.adapter = adapter;
        this.holder = holder;
        this.history = history;
    }

    @Override
    public void onClick(View view) {
        if(FoodHistoryItemAdapter.getContext(adapter) instanceof FoodReSearchActivity){
            UIUtils.hideSoftinput(FoodHistoryItemAdapter.getContext(adapter), holder.deleteButton);

                new SearchDelayThread(this).start();
        }else{
            FoodHistoryItemAdapter.showKeyboardFor(adapter, history);
        }

    }
}
