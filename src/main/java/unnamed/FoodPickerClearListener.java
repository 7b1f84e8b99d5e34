package unnamed;

import android.view.View;

import com.garbera.mq.view.activity.food.NewFoodPickerActivity;

/**
 * Empties the search field without touching the stored keyword.
 */
public class FoodPickerClearListener implements View.OnClickListener {
  final NewFoodPickerActivity activity;

  public FoodPickerClearListener(NewFoodPickerActivity paramNewFoodPickerActivity) {
    this.activity = paramNewFoodPickerActivity;
  }

  @Override
  public void onClick(View paramView) {
    NewFoodPickerActivity.getSearchEdit(this.activity).setText("");
  }
}
