/*
 * Tracks scrolling on a WeightFragment wheel through the fragment's integer-wheel and
 * decimal-wheel busy flags.
 */
package unnamed;

import antistatic.spinnerwheel.AbstractWheel;
import antistatic.spinnerwheel.OnWheelScrollListener;

import com.garbera.mq.view.fragment.mission.WeightFragment;

public class WeightWheelScrollListener implements OnWheelScrollListener {
	final WeightFragment fragment;

	public WeightWheelScrollListener(WeightFragment weightfragment) {
		fragment = weightfragment;
	}

	public void onScrollingFinished(AbstractWheel abstractwheel) {
		// When scrolling ends, both busy flags are left false, with the decimal flag briefly set
		// true before being cleared.
		WeightFragment.setIntegerWheelBusy(fragment, false);
		WeightFragment.setDecimalWheelBusy(fragment, true);
		WeightFragment.setDecimalWheelBusy(fragment, false);
	}

	public void onScrollingStarted(AbstractWheel abstractwheel) {
		// Only the integer wheel is marked busy when scrolling starts.
		WeightFragment.setIntegerWheelBusy(fragment, true);
	}
}
