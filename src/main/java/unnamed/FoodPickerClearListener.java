/*
 * Click handler that clears the food picker's search edit by setting its text to an empty string;
 * this class changes no other state.
 */
package unnamed;

import android.view.View;

import com.garbera.mq.view.activity.food.NewFoodPickerActivity;

public class FoodPickerClearListener implements View.OnClickListener {
  final NewFoodPickerActivity activity;

  public FoodPickerClearListener(NewFoodPickerActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View view) {
    NewFoodPickerActivity.getSearchEdit(this.activity).setText("");
  }
}
