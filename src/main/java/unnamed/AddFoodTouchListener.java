/*
 * Touch listener for AddFoodActivity that never consumes events.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

import com.garbera.mq.view.activity.food.AddFoodActivity;

public class AddFoodTouchListener implements View.OnTouchListener {
	
	
	final AddFoodActivity activity;
	
	public AddFoodTouchListener(AddFoodActivity activity) {
		this.activity = activity;
	}

	public boolean onTouch(View v, MotionEvent event) {
		// Returning false lets the view's own touch handling go ahead.
		return false;
	
	}

}
