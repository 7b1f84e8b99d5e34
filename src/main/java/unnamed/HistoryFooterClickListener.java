package unnamed;

import android.view.View;

import com.garbera.mq.R;
import com.garbera.mq.data.datasource.KeywordHistoryDB;
import com.garbera.mq.view.activity.food.FoodPickerActivity;

/**
 * The footer of the keyword history: clears the user's food keywords from the database and the list.
 */
public class HistoryFooterClickListener implements View.OnClickListener {
	final FoodPickerActivity activity;

	public HistoryFooterClickListener(FoodPickerActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// Nothing to clear, so the database is not touched.
		if (FoodPickerActivity.getKeywordHistory(activity).isEmpty())
			return;
		KeywordHistoryDB.clearFoodHistoryKeyword(FoodPickerActivity.getUserId(activity));
		FoodPickerActivity.getKeywordHistory(activity).clear();
		FoodPickerActivity.getHistoryAdapter(activity).notifyDataSetChanged();
		// The footer switches to its no-history text, as after a reload that finds none.
		FoodPickerActivity.getHistoryTitle(activity).setText(R.string.txt_clear_history_ok);
		FoodPickerActivity.getHistoryTitle(activity).setTextColor(
				activity.getResources().getColor(R.color.default_inner_text));
	}
}
