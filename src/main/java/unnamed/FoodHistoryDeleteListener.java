/*
 * Delete callback for history entries that runs directly, with no confirmation dialog. The first
 * entry equal to the given one is removed from the activity's history list and from FoodHistoryDB
 * by id, and then the history adapter is refreshed.
 */
package unnamed;

import com.garbera.mq.data.dao.FoodHistory;
import com.garbera.mq.data.datasource.FoodHistoryDB;
import com.garbera.mq.view.activity.food.FoodHistoryActivity;
import com.garbera.mq.view.adapter.food.FoodHistoryItemAdapter.deleteRecordFood;


public class FoodHistoryDeleteListener implements deleteRecordFood {
    final FoodHistoryActivity activity;

    public FoodHistoryDeleteListener(FoodHistoryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void delete(FoodHistory food) {
        // The break after remove leaves the loop before the list is iterated again; no match means
        // no change.
        for (FoodHistory item : FoodHistoryActivity.getHistories(activity)) {
            if (food.equals(item)) {
                FoodHistoryActivity.getHistories(activity).remove(item);
                FoodHistoryDB.deleteById(item.get_id());
                FoodHistoryActivity.getHistoryAdapter(activity).notifyDataSetChanged();
                break;
            }
        }
    }
}
