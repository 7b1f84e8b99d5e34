/*
 * Focus handler for the tips-class search box that switches the screen between search mode and
 * browse or results mode. Gaining focus marks the activity as searching and shows the search
 * button and history list in place of the class layout and tip list. Losing focus hides the
 * keyboard and copies the box text into the activity's keyword. A non-empty keyword then starts a
 * search and shows the result list, while an empty one restores the class layout.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.garbera.mq.R;
import com.garbera.mq.view.activity.discover.TipsClassActivity;

public class SearchFocusChangeListener implements View.OnFocusChangeListener {

	final TipsClassActivity activity;

	public SearchFocusChangeListener(TipsClassActivity activity) {
		this.activity = activity;
	}

	public void onFocusChange(View v, boolean hasFocus) {
		InputMethodManager inputManager;
		if (hasFocus) {
			TipsClassActivity.setSearching(activity, true);
			TipsClassActivity.getSearchButton(activity).setVisibility(View.VISIBLE);
			// History is refreshed before its layout becomes visible, so the list shows the
			// currently stored keywords.
			TipsClassActivity.updateSearchHistory(activity);
			TipsClassActivity.getClassLayout(activity).setVisibility(View.GONE);
			TipsClassActivity.getHistoryLayout(activity).setVisibility(View.VISIBLE);
			TipsClassActivity.getTipsListView(activity).setVisibility(View.GONE);
		} else {
			TipsClassActivity.setSearching(activity, false);
			TipsClassActivity.getSearchButton(activity).setVisibility(View.GONE);
			inputManager = (InputMethodManager) activity
					.getSystemService(Context.INPUT_METHOD_SERVICE);
			inputManager.hideSoftInputFromWindow(TipsClassActivity
					.getSearchEdit(activity).getWindowToken(), 0);
			TipsClassActivity.setKeyword(activity, TipsClassActivity.getSearchEdit(activity)
					.getText().toString());
			// Example: with the text yoga, searchTips is called with arguments 0 and 10 and the
			// no-data hint is formatted with yoga; with empty text no request is made.
			if (TipsClassActivity.getKeyword(activity).length() > 0) {
				TipsClassActivity.searchTips(activity, TipsClassActivity.getKeyword(activity),
						0, 10);
				TipsClassActivity.getClassLayout(activity).setVisibility(View.GONE);
				TipsClassActivity.getHistoryLayout(activity).setVisibility(View.GONE);
				// The tip adapter is attached here on each search so the list view shows the
				// search results.
				TipsClassActivity.getTipsListView(activity).setAdapter(
						TipsClassActivity.getTipsAdapter(activity));
				TipsClassActivity.getTipsListView(activity).setVisibility(View.VISIBLE);
				TipsClassActivity.getNoDataHint(activity).setText(
						activity.getString(R.string.search_nodata_hint,
								TipsClassActivity.getKeyword(activity)));
			} else {
				TipsClassActivity.getClassLayout(activity).setVisibility(View.VISIBLE);
				TipsClassActivity.getHistoryLayout(activity).setVisibility(View.GONE);
				TipsClassActivity.getTipsListView(activity).setVisibility(View.GONE);
			}
		}
	}

}
