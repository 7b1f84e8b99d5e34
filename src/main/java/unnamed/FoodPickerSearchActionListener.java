/*
 * Starts a food search when the search edit reports editor action id 0 with a key-down event; any
 * other action is returned unconsumed.
 */
package unnamed;

import android.view.KeyEvent;
import android.widget.TextView;

import com.garbera.mq.view.activity.food.NewFoodPickerActivity;

public class FoodPickerSearchActionListener implements TextView.OnEditorActionListener {
  final NewFoodPickerActivity activity;

  public FoodPickerSearchActionListener(NewFoodPickerActivity activity) {
    this.activity = activity;
  }

  @Override
  public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
    if ((actionId == 0) && (event.getAction() == KeyEvent.ACTION_DOWN)) {
      // The load task starts before the keyword is read from the edit, before whitespace is
      // removed from it and before paging is reset with setNoMoreData(false).
      new FoodPickerLoadTask(this.activity).execute(new Void[0]);
      NewFoodPickerActivity.setKeyword(this.activity, NewFoodPickerActivity.getSearchEdit(this.activity).getText().toString());
      if (NewFoodPickerActivity.getKeyword(this.activity) != null)
        NewFoodPickerActivity.setKeyword(this.activity, NewFoodPickerActivity.getKeyword(this.activity).replaceAll("\\s+", ""));
      NewFoodPickerActivity.setNoMoreData(this.activity, false);
      NewFoodPickerActivity.getSearchEdit(this.activity).clearFocus();
      // Returning true marks the action as handled.
      return true;
    }
    return false;
  }
}
