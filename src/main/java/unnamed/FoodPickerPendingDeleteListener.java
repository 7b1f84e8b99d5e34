/*
 * Takes delete requests from the selected-foods adapter. It removes the first pending food whose
 * name matches the requested one and refreshes the selected view; it writes nothing to a database.
 */
package unnamed;

import com.garbera.mq.data.dao.PendingFood;
import com.garbera.mq.view.activity.food.NewFoodPickerActivity;
import com.garbera.mq.view.adapter.food.FoodSelectedItemAdapter;

import java.util.Iterator;

public class FoodPickerPendingDeleteListener implements FoodSelectedItemAdapter.deleteRecordFood
{
  final NewFoodPickerActivity activity;

  public FoodPickerPendingDeleteListener(NewFoodPickerActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public void delete(PendingFood selectedFood) {
    Iterator iterator = NewFoodPickerActivity.getSelectedFoods(this.activity).iterator();
    while (iterator.hasNext()) {
      PendingFood entry = (PendingFood)iterator.next();
      if ((entry == null) || (selectedFood == null))
        continue;
      String name = selectedFood.getName();
      // A null requested name, or no entry with that name, leaves the selection unchanged.
      if ((name == null) || (!name.equals(entry.getName())))
        continue;
      NewFoodPickerActivity.getSelectedFoods(this.activity).remove(entry);
      NewFoodPickerActivity.refreshSelected(this.activity);
      break;
    }
  }
}
