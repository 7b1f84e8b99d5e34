/*
 * Cancel button of the history screen's custom-food delete dialog; it dismisses the dialog kept on
 * the owner's activity and deletes nothing.
 */
package unnamed;

import android.view.View;

import com.garbera.mq.view.activity.food.FoodHistoryActivity;

class FoodHistoryDeleteCancelListener implements View.OnClickListener {

    final FoodHistoryCustomDeleteListener owner;

    FoodHistoryDeleteCancelListener(FoodHistoryCustomDeleteListener owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        FoodHistoryActivity.getDialog(owner.activity).dismiss();
    }
}
