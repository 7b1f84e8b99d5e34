/*
 * Text watcher for the search box that keeps the activity's keyword in step with the typed text
 * and, on each change, updates the clear and search buttons and the history list.
 */
package unnamed;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.garbera.mq.R;
import com.garbera.mq.view.activity.discover.TipsClassActivity;

public class SearchTextWatcher implements TextWatcher {

	final TipsClassActivity activity;

	private SearchTextWatcher(TipsClassActivity activity) {
		this.activity = activity;
	}

	public SearchTextWatcher(TipsClassActivity activity, TipsClassRefreshClickListener listener) {
		this(activity);
	}

	public void onTextChanged(CharSequence s, int start, int before, int count) {
		TipsClassActivity.setKeyword(activity, s.toString());
		// The raw text is tested before whitespace is stripped. For two spaces, the keyword
		// becomes the empty string, yet the clear button shows and the button reads search.
		if (TipsClassActivity.getKeyword(activity).length() > 0) {
			TipsClassActivity.setKeyword(activity,
					TipsClassActivity.getKeyword(activity).replaceAll("\\s+", ""));
			TipsClassActivity.getClearButton(activity).setVisibility(View.VISIBLE);
			TipsClassActivity.getSearchButton(activity).setText(R.string.search);
		} else {
			TipsClassActivity.getClearButton(activity).setVisibility(View.GONE);
			TipsClassActivity.getSearchButton(activity).setText(R.string.cancel);
		}
		// Every edit resets the loaded count to 0, so counting of paged results starts again from
		// the first page.
		TipsClassActivity.setLoadedCount(activity, 0);
		TipsClassActivity.updateSearchHistory(activity);
	}

	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {

	}

	public void afterTextChanged(Editable s) {

	}

}
