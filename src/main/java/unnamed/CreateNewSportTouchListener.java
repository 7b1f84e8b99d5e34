/*
 * Touch handler that shows the activity's own keyboard for the calorie field on every touch event.
 * Returning false leaves the event unconsumed, so the field still gets its normal touch handling.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

import com.garbera.mq.view.activity.discover.sports.CreateNewSportActivity;

public class CreateNewSportTouchListener implements View.OnTouchListener {
	final CreateNewSportActivity activity;

	public CreateNewSportTouchListener(CreateNewSportActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		CreateNewSportActivity.getKeyboard(this.activity).show(
				CreateNewSportActivity.getCaloryEdit(this.activity));
		return false;
	}
}
