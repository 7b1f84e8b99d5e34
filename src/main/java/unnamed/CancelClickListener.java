package unnamed;

import android.view.View;

import com.garbera.mq.view.activity.food.FoodPickerActivity;

/**
 * The search box's cancel or search button: leaving the box is what searches for its keyword, or
 * returns to the hot list when it is empty.
 */
public class CancelClickListener implements View.OnClickListener {
	final FoodPickerActivity activity;

	public CancelClickListener(FoodPickerActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		FoodPickerActivity.getSearchEdit(activity).clearFocus();
	}
}
