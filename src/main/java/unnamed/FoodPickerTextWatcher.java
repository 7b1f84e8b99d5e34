package unnamed;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.garbera.mq.R;
import com.garbera.mq.view.activity.food.FoodPickerActivity;

/**
 * The food picker's search box as it is typed: the keyword follows the text, the clear button and
 * "search" show while there is text ("cancel" while there is none), and the history is filtered.
 */
public class FoodPickerTextWatcher implements TextWatcher {
	final FoodPickerActivity activity;

	/** The second argument is not used; only the activity is kept. */
	public FoodPickerTextWatcher(FoodPickerActivity activity, Void unused) {
		this.activity = activity;
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		FoodPickerActivity.setKeyword(activity, s.toString().replaceAll("\\s+", ""));
		if (s.length() > 0) {
			FoodPickerActivity.getClearButton(activity).setVisibility(View.VISIBLE);
			FoodPickerActivity.getCancelText(activity).setText(R.string.search);
		} else {
			FoodPickerActivity.getClearButton(activity).setVisibility(View.GONE);
			FoodPickerActivity.getCancelText(activity).setText(R.string.cancel);
		}
		FoodPickerActivity.refreshKeywordHistory(activity);
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void afterTextChanged(Editable s) {
	}
}
