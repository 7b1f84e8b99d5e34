/*
 * Tapping an item on a wheel scrolls the activity's unit wheel to the same item index.
 */
package unnamed;

import antistatic.spinnerwheel.AbstractWheel;
import antistatic.spinnerwheel.OnWheelClickedListener;

import com.garbera.mq.view.activity.food.NewFoodPickerActivity;

public class FoodPickerWheelClickListener implements OnWheelClickedListener {
  final NewFoodPickerActivity activity;

  public FoodPickerWheelClickListener(NewFoodPickerActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onItemClicked(AbstractWheel wheel, int itemIndex) {
    // The second argument, true, makes the wheel scroll there with animation instead of jumping.
    NewFoodPickerActivity.getUnitWheel(this.activity).setCurrentItem(itemIndex, true);
  }
}
