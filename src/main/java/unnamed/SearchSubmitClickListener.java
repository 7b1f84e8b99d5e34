/*
 * Click handler for the search button that saves the current non-empty keyword in the history
 * store with type 2 for the current user, then clears the search box's focus.
 */
package unnamed;

import android.view.View;

import com.garbera.mq.common.MqHelper;
import com.garbera.mq.data.dao.KeyWordHistory;
import com.garbera.mq.data.datasource.KeywordHistoryDB;
import com.garbera.mq.view.activity.discover.TipsClassActivity;

public class SearchSubmitClickListener implements View.OnClickListener {

	final TipsClassActivity activity;

	public SearchSubmitClickListener(TipsClassActivity activity) {
		this.activity = activity;
	}

	public void onClick(View v) {
		if (!TipsClassActivity.getKeyword(activity).equals("")) {
			KeyWordHistory history = new KeyWordHistory();
			history.setName(TipsClassActivity.getKeyword(activity));
			history.setType(2);

			history.setUserId(MqHelper.getUserId());
			KeywordHistoryDB.insertOrUpdate(history);
		}
		// Focus is cleared even for an empty keyword; with an empty box,
		// SearchFocusChangeListener's loss-of-focus branch restores the class layout instead of
		// searching.
		TipsClassActivity.getSearchEdit(activity).clearFocus();
	}

}
