package unnamed;

import android.view.View;

import com.garbera.mq.view.activity.food.FoodPickerActivity;

/**
 * Empties the search box; its text watcher then updates the keyword.
 */
public class ClearSearchClickListener implements View.OnClickListener {
	final FoodPickerActivity activity;

	public ClearSearchClickListener(FoodPickerActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		FoodPickerActivity.getSearchEdit(activity).setText("");
	}
}
