/*
 * Keeps the food picker's search keyword in step with the search box. On every text change it
 * stores the text with all whitespace removed. When text remains, it shows the clear icon and the
 * search label; when the box is empty, it hides the icon and shows the cancel label. Each time, it
 * then refreshes the keyword history.
 */
package unnamed;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.garbera.mq.R;
import com.garbera.mq.view.activity.food.NewFoodPickerActivity;

public class FoodSearchTextWatcher implements TextWatcher {
    final NewFoodPickerActivity activity;
    private FoodSearchTextWatcher(NewFoodPickerActivity activity){
        this.activity = activity;
    }

    /**
     * The second argument is ignored, and this constructor only delegates to the private one.
     */
    public FoodSearchTextWatcher(NewFoodPickerActivity activity, Object ignored) {
        this(activity);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count,
                                  int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // The raw text is stored first so that the non-empty check sees it. For example, input of
        // two spaces passes the check, is stripped to an empty keyword, and still shows the clear
        // icon.
        NewFoodPickerActivity.setKeyword(activity, s.toString());
        if (NewFoodPickerActivity.getKeyword(activity) != null && NewFoodPickerActivity.getKeyword(activity).length() > 0) {
            NewFoodPickerActivity.setKeyword(activity, NewFoodPickerActivity.getKeyword(activity).replaceAll("\\s+", ""));
            NewFoodPickerActivity.getClearSearchIcon(activity).setVisibility(View.VISIBLE);
            NewFoodPickerActivity.getCancelSearchText(activity).setText(R.string.text_search);
        } else {
            NewFoodPickerActivity.getClearSearchIcon(activity).setVisibility(View.GONE);
            NewFoodPickerActivity.getCancelSearchText(activity).setText(R.string.cancel);
        }

        NewFoodPickerActivity.showKeywordHistory(activity);
    }

    @Override
    public void afterTextChanged(Editable s) {
    }

}
