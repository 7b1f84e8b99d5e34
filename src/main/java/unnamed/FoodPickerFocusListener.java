/*
 * Switches the food picker between search mode and browse mode as the search edit gains or loses
 * focus. Gaining focus resets the pending key, swaps the main list for the search list, then
 * refreshes the search and shows keyword history. Losing focus hides the keyboard and takes the
 * edit text, with whitespace removed, as the keyword. It then either saves the keyword and
 * searches, or restores the browse views when the keyword is empty.
 */
package unnamed;

import com.garbera.mq.R;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.garbera.mq.data.dao.KeyWordHistory;
import com.garbera.mq.data.datasource.KeywordHistoryDB;
import com.garbera.mq.view.activity.food.NewFoodPickerActivity;

public class FoodPickerFocusListener implements View.OnFocusChangeListener {
  final NewFoodPickerActivity activity;

  public FoodPickerFocusListener(NewFoodPickerActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onFocusChange(View view, boolean hasFocus) {
    if (hasFocus) {
      // The pending key is reset each time the edit gains focus.
      NewFoodPickerActivity.setPendingKey(this.activity, "");
      NewFoodPickerActivity.getInputPanel(this.activity).setVisibility(View.GONE);
      NewFoodPickerActivity.getSuperListView(this.activity).setVisibility(View.GONE);
      NewFoodPickerActivity.getCancelSearchText(this.activity).setVisibility(View.VISIBLE);
      NewFoodPickerActivity.getListView(this.activity).setVisibility(View.VISIBLE);
      NewFoodPickerActivity.refreshSearch(this.activity);
      NewFoodPickerActivity.showKeywordHistory(this.activity);
    }
    else {
      NewFoodPickerActivity.getSuperListView(this.activity).setVisibility(View.VISIBLE);
      NewFoodPickerActivity.getListView(this.activity).setVisibility(View.GONE);
      ((InputMethodManager)this.activity.getSystemService("input_method")).hideSoftInputFromWindow(NewFoodPickerActivity.getSearchEdit(this.activity).getWindowToken(), 0);
      NewFoodPickerActivity.setKeyword(this.activity, NewFoodPickerActivity.getSearchEdit(this.activity).getText().toString());
      KeyWordHistory history;
      if (NewFoodPickerActivity.getKeyword(this.activity) != null)
        NewFoodPickerActivity.setKeyword(this.activity, NewFoodPickerActivity.getKeyword(this.activity).replaceAll("\\s+", ""));
      if (!NewFoodPickerActivity.getKeyword(this.activity).equals("")) {
        history = new KeyWordHistory();
        history.setName(NewFoodPickerActivity.getKeyword(this.activity));
        history.setType(0);
        history.setUserId(NewFoodPickerActivity.getUserId(this.activity));
        // The keyword is saved to history before the search starts.
        KeywordHistoryDB.insertOrUpdate(history);
        NewFoodPickerActivity.searchFoods(this.activity);
        NewFoodPickerActivity.loadSearchPage(this.activity);
      }
      else {
        // A whitespace-only entry ends here: browse views come back and no history is written.
        NewFoodPickerActivity.getSuperListView(this.activity).setVisibility(View.VISIBLE);
        NewFoodPickerActivity.getCancelSearchText(this.activity).setVisibility(View.GONE);
        NewFoodPickerActivity.getListView(this.activity).setVisibility(View.GONE);
      }
    }
  }
}
