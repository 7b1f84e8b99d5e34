/*
 * Item click handler for the keyword history list. It puts the clicked keyword into the search
 * bar, removes focus, and saves the keyword to history again.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

import com.garbera.mq.common.MqHelper;
import com.garbera.mq.data.dao.KeyWordHistory;
import com.garbera.mq.data.datasource.KeywordHistoryDB;
import com.garbera.mq.view.activity.discover.food.FoodSearchActivity;

public class FoodSearchHistoryItemClickListener implements
		AdapterView.OnItemClickListener {
	final FoodSearchActivity activity;

	public FoodSearchHistoryItemClickListener(FoodSearchActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// A negative position is ignored, so no item is read and the search bar is left unchanged.
		if (position >= 0) {
			KeyWordHistory item = (KeyWordHistory) parent.getAdapter().getItem(
					position);
			FoodSearchActivity.getSearchBar(activity)
					.setSearchKey(item.getName());
			String full = item.getName();
			String key = full;

			if (key != null) {
				key = key.replaceAll("\\s+", "");
			}

			FoodSearchActivity.getSearchBar(activity).clearFocus();

			// History is written only when both a user and a token are present. The keyword is
			// saved with all whitespace removed, the same form the focus-loss path saves.
			if (MqHelper.hasUser() && MqHelper.hasToken()) {
				if (!key.equals("")) {
					KeyWordHistory history = new KeyWordHistory();
					history.setName(key);
					history.setType(0);
					history.setUserId(MqHelper.getUserId());
					KeywordHistoryDB.insertOrUpdate(history);
				}
			}
		}
	}
}
