package unnamed;

import android.view.View;
import android.widget.AdapterView;

import com.garbera.mq.data.dao.KeyWordHistory;
import com.garbera.mq.view.activity.food.FoodPickerActivity;

/**
 * Searches again for a keyword picked from the history. Row 0 is the list's title.
 */
public class HistoryItemClickListener implements AdapterView.OnItemClickListener {
	final FoodPickerActivity activity;

	public HistoryItemClickListener(FoodPickerActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		if (position <= 0)
			return;
		KeyWordHistory history = (KeyWordHistory) parent.getAdapter().getItem(position);
		FoodPickerActivity.getSearchEdit(activity).setText(history.getName());
		// The history shows only while the box has focus; leaving it saves the keyword and searches.
		FoodPickerActivity.getSearchEdit(activity).clearFocus();
	}
}
