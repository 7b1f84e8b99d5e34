/*
 * Confirm button of the custom-food delete dialog. It dismisses the dialog, removes the first
 * listed custom food whose name matches, refreshes the custom adapter and deletes the chosen food
 * from CustomFoodDB.
 */
package unnamed;

import android.view.View;

import com.garbera.mq.data.dao.CustomFood;
import com.garbera.mq.data.datasource.CustomFoodDB;
import com.garbera.mq.view.activity.food.NewFoodPickerActivity;

import java.util.Iterator;

class CustomDeleteConfirmListener implements View.OnClickListener {
  final CustomFood food;
  final FoodPickerCustomDeleteListener owner;

  CustomDeleteConfirmListener(FoodPickerCustomDeleteListener owner, CustomFood food) {
    this.owner = owner;
    this.food = food;
  }

  @Override
  public void onClick(View view) {
    NewFoodPickerActivity.getDialog(this.owner.activity).dismiss();
    Iterator iterator = NewFoodPickerActivity.getCustomFoods(this.owner.activity).iterator();
    while (iterator.hasNext()) {
      CustomFood entry = (CustomFood)iterator.next();
      if ((entry == null) || (this.food == null))
        continue;
      String name = this.food.getName();
      // Matching is by name, not by identity, and a null name on the chosen food matches nothing.
      if ((name == null) || (!name.equals(entry.getName())))
        continue;
      NewFoodPickerActivity.getCustomFoods(this.owner.activity).remove(entry);
      NewFoodPickerActivity.getCustomAdapter(this.owner.activity).notifyDataSetChanged();
      CustomFoodDB.deleteByObj(this.food);
      // The loop stops after the first match, so the iterator never advances after the remove and
      // later entries with the same name stay in the list.
      break;
    }
  }
}
