package unnamed;

import android.view.View;

import com.garbera.mq.view.fragment.mission.WeightFragment;

/**
 * Cancel of the weight picker: closes it without reporting.
 */
public class WeightCancelClickListener implements View.OnClickListener {
	final WeightFragment fragment;

	public WeightCancelClickListener(WeightFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		fragment.getFragmentManager().beginTransaction().remove(fragment).commit();
	}
}
