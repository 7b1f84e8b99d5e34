/*
 * Item click handler for the search screen's history list that opens FoodDetailActivity for the
 * tapped entry with the extra arguments 0 and 9, as the history screen's item click does.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

import com.garbera.mq.data.dao.FoodHistory;
import com.garbera.mq.view.activity.discover.food.FoodDetailActivity;
import com.garbera.mq.view.activity.food.FoodReSearchActivity;

public class FoodReSearchHistoryItemClickListener implements AdapterView.OnItemClickListener {

    final FoodReSearchActivity activity;

    public FoodReSearchHistoryItemClickListener(FoodReSearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Position 0 is ignored; position n maps to history entry n - 1.
        if (position > 0) {
            FoodHistory history = FoodReSearchActivity.getHistoryList(activity).get(position - 1);
            FoodDetailActivity.enterActivity(FoodReSearchActivity.getHostActivity(activity), history, 0, 9);
        }
    }
}
