/*
 * Click handler that wipes the tips-class search history for the current user, both in the keyword
 * store and in the activity's in-memory list, then refreshes the history list and shows the
 * empty-history hint.
 */
package unnamed;

import android.view.View;

import com.garbera.mq.R;
import com.garbera.mq.common.MqHelper;
import com.garbera.mq.data.datasource.KeywordHistoryDB;
import com.garbera.mq.view.activity.discover.TipsClassActivity;

/**
 * 清空搜索历史记录
 * 
 */
public class ClearSearchHistoryListener implements View.OnClickListener {

	final TipsClassActivity activity;

	public ClearSearchHistoryListener(TipsClassActivity activity) {
		this.activity = activity;
	}

	public void onClick(View v) {
		// When the list is null or already empty, nothing is deleted and the hint keeps its
		// current text and colour.
		if (null == TipsClassActivity.getHistoryList(activity)
				|| TipsClassActivity.getHistoryList(activity).size() == 0) {
			return;
		}
		KeywordHistoryDB.clearTipsClassHistoryKeyword(MqHelper
				.getUserId());

		// The stored keywords are cleared first, then the in-memory list, and the adapter is
		// notified so the list view drops the removed rows.
		TipsClassActivity.getHistoryList(activity).clear();
		TipsClassActivity.getHistoryAdapter(activity).notifyDataSetChanged();
		// After the clear above, the list has size 0, so this branch always switches the hint to
		// the no-history text and colour.
		if (null == TipsClassActivity.getHistoryList(activity)
				|| TipsClassActivity.getHistoryList(activity).size() == 0) {
			TipsClassActivity.getHistoryHint(activity).setText(R.string.search_no_history);
			TipsClassActivity.getHistoryHint(activity).setTextColor(
					activity.getResources().getColor(
							R.color.search_history_empty));
		}
	}

}
