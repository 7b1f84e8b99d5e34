/*
 * Delete callback for history entries on the search screen. The first entry equal to the given one
 * is removed from the activity's history list and from FoodHistoryDB by id, the adapter is
 * refreshed and the empty state is recomputed.
 */
package unnamed;

import com.garbera.mq.data.dao.FoodHistory;
import com.garbera.mq.data.datasource.FoodHistoryDB;
import com.garbera.mq.view.activity.food.FoodReSearchActivity;
import com.garbera.mq.view.adapter.food.FoodHistoryItemAdapter.deleteRecordFood;


public class FoodReSearchDeleteListener implements deleteRecordFood {

    final FoodReSearchActivity activity;

    public FoodReSearchDeleteListener(FoodReSearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void delete(FoodHistory food) {
        for (FoodHistory item : FoodReSearchActivity.getHistoryList(activity)) {
            if (food.equals(item)) {
                FoodReSearchActivity.getHistoryList(activity).remove(item);
                FoodHistoryDB.deleteById(item.get_id());
                FoodReSearchActivity.getHistoryAdapter(activity).notifyDataSetChanged();
                // Runs after the removal so it sees the shortened list.
                FoodReSearchActivity.refreshEmptyState(activity);
                break;
            }
        }
    }
}
