/*
 * Tracks scrolling on a TimeFragment wheel through the fragment's hour and minute changing flags.
 */
package unnamed;

import antistatic.spinnerwheel.AbstractWheel;
import antistatic.spinnerwheel.OnWheelScrollListener;

import com.garbera.mq.view.fragment.mission.TimeFragment;

public class TimeWheelScrollListener implements OnWheelScrollListener {
	final TimeFragment fragment;

	public TimeWheelScrollListener(TimeFragment timefragment) {
		fragment = timefragment;
	}

	public void onScrollingFinished(AbstractWheel abstractwheel) {
		// When scrolling ends, both flags are left false, with the minute flag briefly set true
		// before being cleared.
		TimeFragment.setHourChanging(fragment, false);
		TimeFragment.setMinuteChanging(fragment, true);
		TimeFragment.setMinuteChanging(fragment, false);
	}

	public void onScrollingStarted(AbstractWheel abstractwheel) {
		// Only the hour flag is raised when scrolling starts.
		TimeFragment.setHourChanging(fragment, true);
	}
}
