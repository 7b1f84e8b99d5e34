/*
 * Reads both wheel values from the fragment at click time and passes each to its own listener,
 * skipping either listener when it is unset.
 */
package unnamed;

import android.view.View;

import com.garbera.mq.view.fragment.mission.WeightFragment;

/**
 * Confirm of the weight picker: hands both wheel values to their listeners and closes the picker.
 */
public class WeightConfirmClickListener implements View.OnClickListener {
	final WeightFragment fragment;

	public WeightConfirmClickListener(WeightFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		if (WeightFragment.getWeightNumChangeListener(fragment) != null) {
			WeightFragment.getWeightNumChangeListener(fragment).onChange(WeightFragment.getIntegerPart(fragment));
		}
		if (WeightFragment.getWeightNumPointChangeListener(fragment) != null) {
			WeightFragment.getWeightNumPointChangeListener(fragment).onChange(WeightFragment.getDecimalPart(fragment));
		}
		// The picker is removed only after both listeners have been called, whether or not either
		// was set.
		fragment.getFragmentManager().beginTransaction().remove(fragment).commit();
	}
}
