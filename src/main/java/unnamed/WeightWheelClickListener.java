/*
 * Wheel click listener for a WeightFragment that moves the tapped wheel to the tapped item.
 */
package unnamed;

import antistatic.spinnerwheel.AbstractWheel;
import antistatic.spinnerwheel.OnWheelClickedListener;

import com.garbera.mq.view.fragment.mission.WeightFragment;

public class WeightWheelClickListener implements OnWheelClickedListener {
	final WeightFragment fragment;

	public WeightWheelClickListener(WeightFragment weightfragment) {
		fragment = weightfragment;
	}

	public void onItemClicked(AbstractWheel abstractwheel, int itemIndex) {
		// The true flag asks for an animated move. The change listeners then update the weight
		// parts.
		abstractwheel.setCurrentItem(itemIndex, true);
	}
}
