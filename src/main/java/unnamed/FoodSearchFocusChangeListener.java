/*
 * Switches the search screen between history and results as the search bar gains or loses focus.
 * Gaining focus reloads the keyword history and shows only the history list. Losing focus shows
 * the results and saves a non-empty key to the user's history. It then dispatches search type 1
 * for a keyword or type 2 for an empty key.
 */
package unnamed;

import android.view.View;

import com.garbera.mq.common.MqHelper;
import com.garbera.mq.data.dao.KeyWordHistory;
import com.garbera.mq.data.datasource.KeywordHistoryDB;
import com.garbera.mq.view.activity.discover.food.FoodSearchActivity;

public class FoodSearchFocusChangeListener implements
		View.OnFocusChangeListener {
	final FoodSearchActivity activity;

	public FoodSearchFocusChangeListener(FoodSearchActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onFocusChange(View v, boolean hasFocus) {
		if (hasFocus) {
			FoodSearchActivity.setSearchFocused(activity, true);
			FoodSearchActivity.refreshKeywordHistory(activity);
			FoodSearchActivity.getResultList(activity).setVisibility(View.GONE);
			FoodSearchActivity.getSearchingLayout(activity).setVisibility(
					View.GONE);
			FoodSearchActivity.getHistoryList(activity).setVisibility(
					View.VISIBLE);
		} else {
			FoodSearchActivity.setSearchFocused(activity, false);
			FoodSearchActivity.getResultList(activity).setVisibility(
					View.VISIBLE);
			FoodSearchActivity.getHistoryList(activity).setVisibility(View.GONE);

			String full = FoodSearchActivity.getSearchBar(activity)
					.getSearchKey();
			String key = full;

			if (key != null) {
				// All whitespace is removed, not just trimmed, so "egg  rice" is saved and checked
				// as "eggrice".
				key = key.replaceAll("\\s+", "");
			}

			if (!key.equals("")) {
				KeyWordHistory history = new KeyWordHistory();
				history.setName(key);
				history.setType(0);
				history.setUserId(MqHelper.getUserId());
				KeywordHistoryDB.insertOrUpdate(history);
			}

			// The check uses the key after whitespace removal, so a key of only spaces counts as
			// empty and selects type 2.
			if (key.length() == 0) {
				FoodSearchActivity.setSearchType(activity, 2);
			} else {
				FoodSearchActivity.setSearchType(activity, 1);
			}

			FoodSearchActivity.dispatchMode(activity,
					FoodSearchActivity.getSearchType(activity));
		}
	}
}
