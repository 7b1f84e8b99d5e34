package unnamed;

import android.view.View;

import com.garbera.mq.view.activity.food.NewFoodPickerActivity;

/**
 * Cancel only closes the confirmation dialog.
 */
class CustomDeleteCancelListener implements View.OnClickListener {
  final FoodPickerCustomDeleteListener owner;

  CustomDeleteCancelListener(FoodPickerCustomDeleteListener paramFoodPickerCustomDeleteListener) {
    this.owner = paramFoodPickerCustomDeleteListener; }

  @Override
  public void onClick(View paramView) {
    NewFoodPickerActivity.getDialog(this.owner.activity).dismiss();
  }
}
