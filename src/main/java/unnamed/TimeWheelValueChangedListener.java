/*
 * Wheel change listener that stores the TimeFragment's current time as a zero-padded "HH:MM"
 * string. It uses the same steps as TimeWheelChangedListener.
 */
package unnamed;

import antistatic.spinnerwheel.AbstractWheel;
import antistatic.spinnerwheel.OnWheelChangedListener;

import com.garbera.mq.view.fragment.mission.TimeFragment;

public class TimeWheelValueChangedListener implements OnWheelChangedListener {
	final TimeFragment fragment;
	final AbstractWheel hourWheel;
	final AbstractWheel minuteWheel;

	public TimeWheelValueChangedListener(TimeFragment timefragment, AbstractWheel abstractwheel,
			AbstractWheel abstractwheel1) {
		this.fragment = timefragment;
		this.hourWheel = abstractwheel;
		this.minuteWheel = abstractwheel1;
	}

	/**
	 * Reads both wheels, not the changed newValue, so either wheel yields a full time. For example,
	 * hour item 3, offset 7 and minute 5 give 10:05.
	 */
	public void onChanged(AbstractWheel abstractwheel, int oldValue, int newValue) {
		// %02d pads single digits, so hour 9 gives "09". Values of 100 or more would not be cut to
		// two digits.
		String s = String.format("%02d",
				new Object[] { Integer.valueOf(this.hourWheel.getCurrentItem()
						+ TimeFragment.getPeriodStart(this.fragment)) });
		String s1 = String.format("%02d",
				new Object[] { Integer.valueOf(this.minuteWheel.getCurrentItem()) });
		// The hour and minute strings are joined with a colon and stored on the fragment, which
		// the confirm button later compares to the initial time.
		TimeFragment.setCurrentTime(this.fragment, (new StringBuilder(String.valueOf(s)))
				.append(":").append(s1).toString());
	}
}
