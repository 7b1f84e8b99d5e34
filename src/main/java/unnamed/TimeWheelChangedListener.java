/*
 * Wheel change listener that builds the TimeFragment's current time as a zero-padded "HH:MM"
 * string from the hour and minute wheels.
 */
package unnamed;

import antistatic.spinnerwheel.AbstractWheel;
import antistatic.spinnerwheel.OnWheelChangedListener;

import com.garbera.mq.view.fragment.mission.TimeFragment;

public class TimeWheelChangedListener implements OnWheelChangedListener {
	final TimeFragment fragment;
	final AbstractWheel hourWheel;
	final AbstractWheel minuteWheel;

	public TimeWheelChangedListener(TimeFragment timefragment,
			AbstractWheel abstractwheel, AbstractWheel abstractwheel1) {
		this.fragment = timefragment;
		this.hourWheel = abstractwheel;
		this.minuteWheel = abstractwheel1;
	}

	/**
	 * Both wheels are read on every change, whichever wheel moved, so the stored time is always
	 * complete.
	 */
	public void onChanged(AbstractWheel abstractwheel, int oldValue, int newValue) {
		// The hour wheel's index is offset by the fragment's period start. Index 0 with a start of
		// 8 gives "08".
		String s = String.format("%02d",
				new Object[] { Integer.valueOf(this.hourWheel.getCurrentItem()
						+ TimeFragment.getPeriodStart(this.fragment)) });
		String s1 = String.format("%02d",
				new Object[] { Integer.valueOf(this.minuteWheel.getCurrentItem()) });
		// Minute index 30 joined with hour "08" stores "08:30".
		TimeFragment.setCurrentTime(this.fragment, (new StringBuilder(String.valueOf(s)))
				.append(":").append(s1).toString());
	}
}
