package unnamed;

import com.garbera.mq.data.dao.FoodHistory;
import com.garbera.mq.data.datasource.FoodHistoryDB;
import com.garbera.mq.data.datasource.FoodUnitDB;
import com.garbera.mq.view.activity.food.NewFoodPickerActivity;
import com.garbera.mq.view.adapter.food.FoodHistoryItemAdapter;

import java.util.Iterator;

/**
 * Deletes the first food history whose name equals the given one, both from the list and from the
 * database.
 */
public class FoodPickerHistoryDeleteListener implements FoodHistoryItemAdapter.deleteRecordFood {
  final NewFoodPickerActivity activity;

  public FoodPickerHistoryDeleteListener(NewFoodPickerActivity activity) {
    this.activity = activity;
  }

  @Override
  public void delete(FoodHistory history) {
    Iterator localIterator = NewFoodPickerActivity.getFoodHistories(this.activity).iterator();
    while (localIterator.hasNext()) {
      FoodHistory localFoodHistory = (FoodHistory)localIterator.next();
      // Null entries and a null argument never match, and neither does a null name.
      if ((localFoodHistory == null) || (history == null))
        continue;
      String name = history.getName();
      if ((name == null) || (!name.equals(localFoodHistory.getName())))
        continue;
      // Removing through the list while iterating is only safe because the loop breaks right
      // after.
      NewFoodPickerActivity.getFoodHistories(this.activity).remove(localFoodHistory);
      NewFoodPickerActivity.reloadHistory(this.activity);
      // The database deletes use the matched entry's id, covering both the history and its units.
      FoodHistoryDB.deleteById(localFoodHistory.get_id());
      FoodUnitDB.deleteByFoodId(localFoodHistory.get_id());
      break;
    }
  }
}
