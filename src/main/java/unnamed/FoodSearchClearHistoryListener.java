/*
 * Click handler that clears the current user's food keyword history, both the stored copy and the
 * activity's in-memory list. It then refreshes the history adapter and shows the empty-history
 * hint in medium transparent blue.
 */
package unnamed;

import android.view.View;

import com.garbera.mq.R;
import com.garbera.mq.common.MqHelper;
import com.garbera.mq.data.datasource.KeywordHistoryDB;
import com.garbera.mq.view.activity.discover.food.FoodSearchActivity;

public class FoodSearchClearHistoryListener implements View.OnClickListener {
	final FoodSearchActivity activity;

	public FoodSearchClearHistoryListener(FoodSearchActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// Nothing happens when the history is null or already empty, so the hint is only set after
		// a clear has actually happened.
		if (FoodSearchActivity.getKeywordHistory(activity) != null
				&& FoodSearchActivity.getKeywordHistory(activity).size() != 0) {
			KeywordHistoryDB.clearFoodHistoryKeyword(MqHelper.getUserId());
			FoodSearchActivity.getKeywordHistory(activity).clear();
			FoodSearchActivity.getHistoryAdapter(activity)
					.notifyDataSetChanged();
			if (FoodSearchActivity.getKeywordHistory(activity) == null
					|| FoodSearchActivity.getKeywordHistory(activity).size() == 0) {
				FoodSearchActivity.getEmptyHintText(activity).setText(
						R.string.empty_nutrition_search_history);
				FoodSearchActivity.getEmptyHintText(activity).setTextColor(
						activity.getResources().getColor(
								R.color.blue_transparent_medium));
			}
		}
	}
}
