/*
 * Item click handler for the history list that opens FoodDetailActivity for the tapped history
 * entry, passing the extra arguments 0 and 9 unchanged.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

import com.garbera.mq.data.dao.FoodHistory;
import com.garbera.mq.view.activity.discover.food.FoodDetailActivity;
import com.garbera.mq.view.activity.food.FoodHistoryActivity;

public class FoodHistoryItemClickListener implements AdapterView.OnItemClickListener {

    final FoodHistoryActivity activity;

    public FoodHistoryItemClickListener(FoodHistoryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Position 0 is ignored; position n shows history entry n - 1, so position 1 opens the
        // first entry.
        if (position > 0) {
            FoodHistory history = FoodHistoryActivity.getHistories(activity).get(position - 1);
            FoodDetailActivity.enterActivity(FoodHistoryActivity.getActivity(activity), history, 0, 9);
        }
    }
}
