package unnamed;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.garbera.mq.data.dao.KeyWordHistory;
import com.garbera.mq.data.datasource.KeywordHistoryDB;
import com.garbera.mq.view.activity.food.FoodPickerActivity;

/**
 * The food picker's search box: entering it shows the keyword history in place of the pages;
 * leaving it saves the keyword and searches for it, or returns to the hot list when it is empty.
 */
public class FoodPickerSearchFocusListener implements View.OnFocusChangeListener {
	final FoodPickerActivity activity;

	public FoodPickerSearchFocusListener(FoodPickerActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onFocusChange(View v, boolean hasFocus) {
		FoodPickerActivity.setSearchFocused(activity, hasFocus);
		if (hasFocus) {
			FoodPickerActivity.getBottomBar(activity).setVisibility(View.GONE);
			FoodPickerActivity.getCancelText(activity).setVisibility(View.VISIBLE);
			FoodPickerActivity.refreshKeywordHistory(activity);
			FoodPickerActivity.getPager(activity).setVisibility(View.GONE);
			FoodPickerActivity.getHistoryList(activity).setVisibility(View.VISIBLE);
		} else {
			FoodPickerActivity.getCancelText(activity).setVisibility(View.GONE);
			InputMethodManager imm = (InputMethodManager) activity
					.getSystemService(Context.INPUT_METHOD_SERVICE);
			imm.hideSoftInputFromWindow(FoodPickerActivity.getSearchEdit(activity).getWindowToken(), 0);
			FoodPickerActivity.getPager(activity).setVisibility(View.VISIBLE);
			FoodPickerActivity.getHistoryList(activity).setVisibility(View.GONE);
			FoodPickerActivity.setKeyword(activity, FoodPickerActivity.getSearchEdit(activity)
					.getText().toString().replaceAll("\\s+", ""));
			// A keyword is saved as a food keyword (type 0) and searched; none returns to the hot list.
			if (!FoodPickerActivity.getKeyword(activity).equals("")) {
				KeyWordHistory keyWordHistory = new KeyWordHistory();
				keyWordHistory.setName(FoodPickerActivity.getKeyword(activity));
				keyWordHistory.setType(0);
				keyWordHistory.setUserId(FoodPickerActivity.getUserId(activity));
				KeywordHistoryDB.insertOrUpdate(keyWordHistory);
				FoodPickerActivity.setSearchMode(activity, 1);
			} else {
				FoodPickerActivity.setSearchMode(activity, 2);
			}
			FoodPickerActivity.dispatchModeChanged(activity, FoodPickerActivity.getSearchMode(activity));
			FoodPickerActivity.getBottomBar(activity).setVisibility(View.VISIBLE);
		}
	}
}
