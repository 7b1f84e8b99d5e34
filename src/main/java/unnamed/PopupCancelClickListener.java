package unnamed;

import android.view.View;

import com.garbera.mq.view.activity.food.FoodPickerActivity;

/**
 * A tap outside the gram keypad closes it and leaves the food as it was.
 */
public class PopupCancelClickListener implements View.OnClickListener {
	final FoodPickerActivity activity;

	public PopupCancelClickListener(FoodPickerActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		FoodPickerActivity.getKeyboardPopup(activity).dismiss();
	}
}
