/*
 * Takes the hours and minutes picked in the duration wheel dialog and builds a pending record from
 * the detail screen's sport, scaled to that duration. It posts the record on the event bus as a
 * create or an update, then closes the screen with result -1, the value of RESULT_OK.
 */
package unnamed;

import com.garbera.mq.data.dao.PendingSport;
import com.garbera.mq.data.datasource.PendingSportDB;
import com.garbera.mq.event.MqEvents;
import com.garbera.mq.event.SportEvent;
import com.garbera.mq.view.activity.discover.sports.SportsDetailActivity;
import com.garbera.mq.widget.dialog.BottomWheelDialog.DialogCallBack;
import com.garbera.mq.widget.dialog.BottomWheelDialog.WheelItem;

import de.greenrobot.event.EventBus;

class DurationDialogCallBack implements DialogCallBack {
	final SportsDetailDurationClickListener parent;

	DurationDialogCallBack(SportsDetailDurationClickListener parent) {
		this.parent = parent;
	}

	@Override
	public void leftRefresh(String text) {
	}

	@Override
	public void rightRefresh(String text, WheelItem firstWheelItem,
			WheelItem secondWheelItem, WheelItem thirdWheelItem) {
		// The first wheel's code counts hours and the second counts minutes; for example, codes 1
		// and 30 give 90 minutes.
		int duration = firstWheelItem.code * 60 + secondWheelItem.code;

		PendingSport pending = PendingSportDB.sportToPending(
				SportsDetailActivity.getSport(this.parent.activity), "");

		if (duration > 0) {
			// The stored calorie is treated as a per-hour value, scaled linearly and rounded up. A
			// calory of 300 over 90 minutes gives 450, and 100 over 7 minutes gives 11.67, stored
			// as 12.
			Float calory = Float.valueOf(Float.valueOf(pending.getCalory())
					* duration / 60.0F);
			pending.setTime(duration);
			pending.setAmountOfExercise((int) Math.ceil(calory.floatValue()));
		} else {
			pending.setTime(duration);
		}

		SportEvent event;
		// Add type 0 posts a new entry; any other value posts an update of an existing one.
		if (SportsDetailActivity.getAddType(this.parent.activity) == 0) {
			event = new SportEvent(MqEvents.CREATE, pending);
		} else {
			event = new SportEvent(MqEvents.UPDATE, pending);
		}

		EventBus.getDefault().post(event);
		this.parent.activity.setResult(-1);
		this.parent.activity.finish();
	}
}
