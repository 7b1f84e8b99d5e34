package unnamed;

import android.view.View;

import com.garbera.mq.view.activity.food.FoodPickerActivity;

/**
 * Tapping the summary bar opens the picked foods' list, as the picker's own click handler does for
 * the bar.
 */
public class BottomBarClickListener implements View.OnClickListener {
	final FoodPickerActivity activity;

	public BottomBarClickListener(FoodPickerActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.onClick(v);
	}
}
