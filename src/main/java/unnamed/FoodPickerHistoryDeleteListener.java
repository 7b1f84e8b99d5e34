/*
 * Takes delete requests from the food history adapter. It finds the first listed history entry
 * with the same name and removes it. It then reloads the history view and deletes that entry's row
 * from FoodHistoryDB and its units from FoodUnitDB.
 */
package unnamed;

import com.garbera.mq.data.dao.FoodHistory;
import com.garbera.mq.data.datasource.FoodHistoryDB;
import com.garbera.mq.data.datasource.FoodUnitDB;
import com.garbera.mq.view.activity.food.NewFoodPickerActivity;
import com.garbera.mq.view.adapter.food.FoodHistoryItemAdapter;

import java.util.Iterator;

public class FoodPickerHistoryDeleteListener implements FoodHistoryItemAdapter.deleteRecordFood {
  final NewFoodPickerActivity activity;

  public FoodPickerHistoryDeleteListener(NewFoodPickerActivity activity) {
    this.activity = activity;
  }

  @Override
  public void delete(FoodHistory history) {
    Iterator iterator = NewFoodPickerActivity.getFoodHistories(this.activity).iterator();
    while (iterator.hasNext()) {
      FoodHistory entry = (FoodHistory)iterator.next();
      if ((entry == null) || (history == null))
        continue;
      String name = history.getName();
      if ((name == null) || (!name.equals(entry.getName())))
        continue;
      NewFoodPickerActivity.getFoodHistories(this.activity).remove(entry);
      NewFoodPickerActivity.reloadHistory(this.activity);
      // Both deletes use the id of the matched list entry, not an id from the passed object.
      FoodHistoryDB.deleteById(entry.get_id());
      FoodUnitDB.deleteByFoodId(entry.get_id());
      break;
    }
  }
}
