/*
 * Cancel button of the delete dialog built by FoodCustomDeleteListener: it only dismisses the
 * activity's stored dialog and deletes nothing.
 */
package unnamed;

import android.view.View;

import com.garbera.mq.view.activity.food.FoodCustomActivity;

class FoodCustomDeleteCancelListener implements View.OnClickListener {

    final FoodCustomDeleteListener owner;

    FoodCustomDeleteCancelListener(FoodCustomDeleteListener owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        FoodCustomActivity.getDialog(owner.activity).dismiss();
    }
}
