/*
 * Click handler that shows the history list and hides the custom-food list, undoing what
 * FoodHistoryShowEmptyListener does to the same two views.
 */
package unnamed;

import android.view.View;

import com.garbera.mq.view.activity.food.FoodHistoryActivity;

public class FoodHistoryShowListListener implements View.OnClickListener {

    final FoodHistoryActivity activity;

    public FoodHistoryShowListListener(FoodHistoryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        FoodHistoryActivity.getHistoryListView(activity).setVisibility(View.VISIBLE);
        FoodHistoryActivity.getCustomListView(activity).setVisibility(View.GONE);
    }
}
