package unnamed;

import antistatic.spinnerwheel.AbstractWheel;
import antistatic.spinnerwheel.OnWheelChangedListener;

import com.garbera.mq.view.fragment.mission.WeightFragment;

public class WeightUnitWheelChangedListener implements OnWheelChangedListener {
	final WeightFragment fragment;

	public WeightUnitWheelChangedListener(WeightFragment weightfragment) {
		fragment = weightfragment;
	}

	/**
	 * newValue is the new index. Its adapter text becomes the unit value, which the listener then
	 * receives.
	 */
	public void onChanged(AbstractWheel abstractwheel, int oldValue, int newValue) {
		WeightFragment.setDecimalPart(fragment, WeightFragment.getDecimalAdapter(fragment).getItemText(newValue).toString());
		WeightFragment.getWeightNumPointChangeListener(fragment).onChange(WeightFragment.getDecimalPart(fragment));
	}
}
