/*
 * Focus listener for AddFoodActivity whose handler is empty, so focus changes have no effect here.
 */
package unnamed;

import android.view.View;

import com.garbera.mq.view.activity.food.AddFoodActivity;

public class AddFoodFocusChangeListener implements View.OnFocusChangeListener {
	
	final AddFoodActivity activity;
	
	public AddFoodFocusChangeListener(AddFoodActivity activity) {
		this.activity = activity;
	}

	public void onFocusChange(View v, boolean hasFocus) {
	}

}
