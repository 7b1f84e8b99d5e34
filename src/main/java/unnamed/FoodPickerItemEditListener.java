/*
 * Opens CreateNewFoodActivity to edit a tapped custom food, passing its id and name, and waits for
 * a result with request code 3.
 */
package unnamed;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.garbera.mq.data.model.Food;
import com.garbera.mq.view.activity.discover.food.CreateNewFoodActivity;
import com.garbera.mq.view.activity.food.NewFoodPickerActivity;

public class FoodPickerItemEditListener implements AdapterView.OnItemClickListener {
  final NewFoodPickerActivity activity;

  public FoodPickerItemEditListener(NewFoodPickerActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
    if (position > 0) {
      Intent intent = new Intent();
      intent.setClass(this.activity, CreateNewFoodActivity.class);
      Bundle bundle = new Bundle();
      // Position 1 maps to custom food index 0, so position 0 never reaches this lookup.
      Food food = (Food)NewFoodPickerActivity.getCustomFoods(this.activity).get(position - 1);
      bundle.putString("id", food.get_id());
      bundle.putString("food_name", food.getName());
      intent.putExtras(bundle);
      // The edit screen's result comes back to the activity's onActivityResult under request code
      // 3.
      this.activity.startActivityForResult(intent, 3);
    }
  }
}
