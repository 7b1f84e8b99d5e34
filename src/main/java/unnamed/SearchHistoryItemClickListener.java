/*
 * Item click handler for the search history list: it puts the chosen keyword into the search box
 * and the activity's keyword, clears the box's focus, and saves the keyword again with type 2
 * under the current user id.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

import com.garbera.mq.common.MqHelper;
import com.garbera.mq.data.dao.KeyWordHistory;
import com.garbera.mq.data.datasource.KeywordHistoryDB;
import com.garbera.mq.view.activity.discover.TipsClassActivity;

public class SearchHistoryItemClickListener implements AdapterView.OnItemClickListener {

	final TipsClassActivity activity;

	public SearchHistoryItemClickListener(TipsClassActivity activity) {
		this.activity = activity;
	}

	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// Negative positions are ignored; a valid position yields the adapter's KeyWordHistory
		// entry.
		if (position >= 0) {
			KeyWordHistory keyWordHistory = (KeyWordHistory) parent.getAdapter()
					.getItem(position);
			TipsClassActivity.getSearchEdit(activity).setText(keyWordHistory.getName());
			TipsClassActivity.setKeyword(activity, keyWordHistory.getName());
			// Focus is cleared only after the text is set; SearchFocusChangeListener's
			// loss-of-focus branch reads the box text to decide whether to search.
			TipsClassActivity.getSearchEdit(activity).clearFocus();
			if (!TipsClassActivity.getKeyword(activity).equals("")) {
				KeyWordHistory history = new KeyWordHistory();
				history.setName(TipsClassActivity.getKeyword(activity));
				history.setType(2);

				history.setUserId(MqHelper.getUserId());
				KeywordHistoryDB.insertOrUpdate(history);
			}
		}
	}

}
