package unnamed;

import android.view.KeyEvent;
import android.widget.TextView;

import com.garbera.mq.view.activity.food.FoodPickerActivity;

/**
 * The keyboard's enter key in the search box: takes the keyword and leaves the box, which searches.
 */
public class SearchEditorActionListener implements TextView.OnEditorActionListener {
	final FoodPickerActivity activity;

	public SearchEditorActionListener(FoodPickerActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
		// Only action id 0 with a key-down event is taken; the key-up of the same press is left.
		if (actionId == 0 && event.getAction() == KeyEvent.ACTION_DOWN) {
			FoodPickerActivity.setKeyword(activity, FoodPickerActivity.getSearchEdit(activity)
					.getText().toString().replaceAll("\\s+", ""));
			FoodPickerActivity.setSearchMode(activity, 1);
			FoodPickerActivity.setNoMore(activity, false);
			FoodPickerActivity.getSearchEdit(activity).clearFocus();
			return true;
		}
		return false;
	}
}
