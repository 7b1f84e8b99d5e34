package unnamed;

import antistatic.spinnerwheel.AbstractWheel;
import antistatic.spinnerwheel.OnWheelClickedListener;

import com.garbera.mq.view.activity.food.NewFoodPickerActivity;

/**
 * Clicking a wheel item scrolls the unit wheel to that item with animation.
 */
public class FoodPickerWheelClickListener implements OnWheelClickedListener {
  final NewFoodPickerActivity activity;

  public FoodPickerWheelClickListener(NewFoodPickerActivity paramNewFoodPickerActivity) {
    this.activity = paramNewFoodPickerActivity;
  }

  @Override
  public void onItemClicked(AbstractWheel paramAbstractWheel, int paramInt) {
    NewFoodPickerActivity.getUnitWheel(this.activity).setCurrentItem(paramInt, true);
  }
}
