/*
 * Runs a search from a tapped keyword-history row. It copies the row's name into the search edit
 * and the keyword, removes all whitespace from the keyword, clears the edit's focus and saves a
 * non-empty keyword to KeywordHistoryDB again.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

import com.garbera.mq.data.dao.KeyWordHistory;
import com.garbera.mq.data.datasource.KeywordHistoryDB;
import com.garbera.mq.view.activity.food.NewFoodPickerActivity;

public class FoodPickerHistoryItemListener implements AdapterView.OnItemClickListener {
  final NewFoodPickerActivity activity;

  public FoodPickerHistoryItemListener(NewFoodPickerActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
    // Position 0 is ignored; every other row is read from the adapter at that same position, with
    // no offset.
    if (position > 0) {
      KeyWordHistory item = (KeyWordHistory)parent.getAdapter().getItem(position);
      NewFoodPickerActivity.getSearchEdit(this.activity).setText(item.getName());
      NewFoodPickerActivity.setKeyword(this.activity, item.getName());
      if (NewFoodPickerActivity.getKeyword(this.activity) != null)
        NewFoodPickerActivity.setKeyword(this.activity, NewFoodPickerActivity.getKeyword(this.activity).replaceAll("\\s+", ""));
      // Focus is cleared before the empty check, so any focus-change listener on the edit runs at
      // this point.
      NewFoodPickerActivity.getSearchEdit(this.activity).clearFocus();
      if (!NewFoodPickerActivity.getKeyword(this.activity).equals("")) {
        KeyWordHistory history = new KeyWordHistory();
        history.setName(NewFoodPickerActivity.getKeyword(this.activity));
        history.setType(0);
        history.setUserId(NewFoodPickerActivity.getUserId(this.activity));
        KeywordHistoryDB.insertOrUpdate(history);
      }
    }
  }
}
