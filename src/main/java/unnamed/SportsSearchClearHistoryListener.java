/*
 * Clears the current user's sports search history from the keyword database and from the on-screen
 * history list, then shows the empty-history footer text.
 */
package unnamed;

import android.view.View;

import com.garbera.mq.R;
import com.garbera.mq.common.MqHelper;
import com.garbera.mq.data.datasource.KeywordHistoryDB;
import com.garbera.mq.view.activity.discover.sports.SportsSearchActivity;

public class SportsSearchClearHistoryListener implements View.OnClickListener {
	
	final SportsSearchActivity activity;
	
	public SportsSearchClearHistoryListener(SportsSearchActivity activity) {
		this.activity = activity;
	}

	public void onClick(View v) {
		
		// With no history there is nothing to clear, so the database is left untouched.
		if (null == SportsSearchActivity.getHistoryItems(activity) || 0 == SportsSearchActivity.getHistoryItems(activity).size())
			return;

		// delete history
		KeywordHistoryDB.clearSportsHistoryKeyword(MqHelper.getUserId());

		// clear current items
		SportsSearchActivity.getHistoryItems(activity).clear();
		SportsSearchActivity.getHistoryAdapter(activity).notifyDataSetChanged();

		// 重置历史列表样式
		if (null == SportsSearchActivity.getHistoryItems(activity) || 0 == SportsSearchActivity.getHistoryItems(activity).size()) {
			// The list has just been emptied, so the footer switches to the empty-history message.
			SportsSearchActivity.getHistoryFooterText(activity).setText(R.string.food_search_history_empty);
		}

	}

}
