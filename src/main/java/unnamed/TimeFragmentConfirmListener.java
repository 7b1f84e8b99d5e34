package unnamed;

import android.view.View;
import android.view.ViewGroup;

import com.garbera.mq.view.fragment.mission.TimeFragment;

public class TimeFragmentConfirmListener implements View.OnClickListener {
	final TimeFragment fragment;

	public TimeFragmentConfirmListener(TimeFragment timefragment) {
		this.fragment = timefragment;
	}

	/**
	 * The change listener fires only when the selection differs from the original time. The picker
	 * then closes through the popup, or detaches from its parent.
	 */
	public void onClick(View view) {
		if (!TimeFragment.getOriginalTime(fragment).equals(TimeFragment.getSelectedTime(fragment)))
			TimeFragment.getChangeListener(fragment).onChange(TimeFragment.getSelectedTime(fragment));
		if (TimeFragment.getPopup(fragment) != null)
			TimeFragment.getPopup(fragment).remove();
		else
			((ViewGroup)TimeFragment.getTimeView(fragment).getParent()).removeView(TimeFragment.getTimeView(fragment));
	}
}
