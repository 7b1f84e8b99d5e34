/*
 * Cancel button of the delete-confirmation dialog built by FoodPickerCustomDeleteListener; it only
 * dismisses the activity's current dialog and deletes nothing.
 */
package unnamed;

import android.view.View;

import com.garbera.mq.view.activity.food.NewFoodPickerActivity;

class CustomDeleteCancelListener implements View.OnClickListener {
  final FoodPickerCustomDeleteListener owner;

  CustomDeleteCancelListener(FoodPickerCustomDeleteListener owner) {
    this.owner = owner; }

  @Override
  public void onClick(View view) {
    NewFoodPickerActivity.getDialog(this.owner.activity).dismiss();
  }
}
