/*
 * Click handler that hides the history list and shows the custom-food list;
 * FoodHistoryShowListListener sets the same two visibilities the other way round.
 */
package unnamed;

import android.view.View;

import com.garbera.mq.view.activity.food.FoodHistoryActivity;

public class FoodHistoryShowEmptyListener implements View.OnClickListener {

    final FoodHistoryActivity activity;

    public FoodHistoryShowEmptyListener(FoodHistoryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        FoodHistoryActivity.getHistoryListView(activity).setVisibility(View.GONE);
        FoodHistoryActivity.getCustomListView(activity).setVisibility(View.VISIBLE);
    }
}
