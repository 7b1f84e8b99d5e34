/*
 * Editor action handler that starts a search when the enter key is pressed down. It runs the short
 * delayed refresh task, marks the search as a keyword search whose paging has not ended, and
 * removes focus from the search bar.
 */
package unnamed;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.garbera.mq.view.activity.discover.food.FoodSearchActivity;

public class FoodSearchEditorActionListener implements
		TextView.OnEditorActionListener {
	final FoodSearchActivity activity;

	public FoodSearchEditorActionListener(FoodSearchActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
		boolean handled = false;

		// The action id is checked first, so a null event sent with other editor actions is never
		// read. Those actions are left unconsumed, which lets the default handling run.
		if (actionId == EditorInfo.IME_NULL
				&& event.getAction() == KeyEvent.ACTION_DOWN) {
			new FoodSearchTask(activity).execute();
			String full = FoodSearchActivity.getSearchBar(activity)
					.getSearchKey();
			String key = full;

			if (key != null) {
				key = key.replaceAll("\\s+", "");
			}

			FoodSearchActivity.setSearchType(activity, 1);
			FoodSearchActivity.setSearchEnded(activity, false);
			FoodSearchActivity.getSearchBar(activity).clearFocus();
			handled = true;
		}
		return handled;
	}
}
