/*
 * Click handler with the same single action as the cancel handler: it removes focus from the
 * search bar and leaves the key and results untouched.
 */
package unnamed;

import android.view.View;

import com.garbera.mq.view.activity.discover.food.FoodSearchActivity;

public class FoodSearchClearFocusListener implements View.OnClickListener {
	final FoodSearchActivity activity;

	public FoodSearchClearFocusListener(FoodSearchActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		FoodSearchActivity.getSearchBar(activity).clearFocus();
	}
}
