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
	 * j is the new index. Its adapter text becomes the weight value, which the listener then
	 * receives.
	 */
	public void onChanged(AbstractWheel abstractwheel, int i, int j) {
		WeightFragment.setWeightValue(fragment, WeightFragment.getWeightAdapter(fragment).getItemText(j).toString());
		WeightFragment.getWeightListener(fragment).onChange(WeightFragment.getWeightValue(fragment));
	}
}
