package unnamed;

import antistatic.spinnerwheel.AbstractWheel;
import antistatic.spinnerwheel.OnWheelChangedListener;

import com.garbera.mq.view.fragment.mission.WeightFragment;

public class WeightWheelChangedListener implements OnWheelChangedListener {
	final WeightFragment fragment;

	public WeightWheelChangedListener(WeightFragment weightfragment) {
		fragment = weightfragment;
	}

	/**
	 * newValue is the new index. Its adapter text becomes the weight value, which the listener then
	 * receives.
	 */
	public void onChanged(AbstractWheel abstractwheel, int oldValue, int newValue) {
		WeightFragment.setIntegerPart(fragment, WeightFragment.getIntegerAdapter(fragment).getItemText(newValue).toString());
		WeightFragment.getWeightNumChangeListener(fragment).onChange(WeightFragment.getIntegerPart(fragment));
	}
}
