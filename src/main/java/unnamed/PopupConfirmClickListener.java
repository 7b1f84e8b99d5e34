package unnamed;

import android.view.View;

import com.garbera.mq.data.model.Food;
import com.garbera.mq.view.activity.food.FoodPickerActivity;

/**
 * Confirms the grams typed on the keypad for the tapped food: the food is picked with that amount,
 * or unpicked when the amount is empty or 0, and the keypad closes.
 */
public class PopupConfirmClickListener implements View.OnClickListener {
	final FoodPickerActivity activity;

	public PopupConfirmClickListener(FoodPickerActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		String grams = FoodPickerActivity.getGramEdit(activity).getText().toString();
		Food food = FoodPickerActivity.getSelectedFood(activity);
		// The keypad types digits only.
		food.setGram(grams.length() == 0 ? 0 : Integer.parseInt(grams));
		activity.updateFood(food, FoodPickerActivity.getSelectedIndex(activity));
		FoodPickerActivity.getKeyboardPopup(activity).dismiss();
	}
}
