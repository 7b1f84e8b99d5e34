/*
 * Confirm button of the gram input popup. It parses the typed weight, stores it on the food being
 * edited and asks the activity to update that food at its position, then closes the popup if it is
 * showing.
 */
package unnamed;

import android.view.View;

import com.garbera.mq.view.activity.food.FoodListActivity;

public class FoodListConfirmGramListener implements View.OnClickListener {

    final FoodListActivity activity;

    public FoodListConfirmGramListener(FoodListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Empty text keeps 0, so confirming a blank field sets the food to 0 grams rather than
        // skipping the update.
        int gramWeight = 0;
        if (FoodListActivity.getGramEditText(activity).getText().toString().length() > 0) {
            // "-5" parses here and is then skipped by the >= 0 check. Non-digit text or values
            // past int range are set to -1 and skipped the same way.
            try {
                gramWeight = Integer.parseInt(FoodListActivity.getGramEditText(activity).getText().toString());
            } catch (NumberFormatException e) {
                gramWeight = -1;
            }
        }
        if (null != FoodListActivity.getEditingFood(activity) && gramWeight >= 0) {
            FoodListActivity.getEditingFood(activity).setGram(gramWeight);
            activity.updateFood(FoodListActivity.getEditingFood(activity), FoodListActivity.getEditingPosition(activity));
        }

        if (FoodListActivity.getInputPopup(activity).isShowing()) {
            FoodListActivity.getInputPopup(activity).dismiss();
        }
    }
}
