/*
 * Wheel click listener for a TimeFragment that moves the tapped wheel to the tapped item.
 */
package unnamed;

import antistatic.spinnerwheel.AbstractWheel;
import antistatic.spinnerwheel.OnWheelClickedListener;

import com.garbera.mq.view.fragment.mission.TimeFragment;

public class TimeWheelClickListener implements OnWheelClickedListener {
	final TimeFragment fragment;

	public TimeWheelClickListener(TimeFragment timefragment) {
		fragment = timefragment;
	}

	public void onItemClicked(AbstractWheel abstractwheel, int itemIndex) {
		// The true flag asks the wheel to animate to the item. The change listeners then fire as
		// for a scroll.
		abstractwheel.setCurrentItem(itemIndex, true);
	}
}
