/*
 * Confirm button for a TimeFragment. It reports the chosen time only if it differs from the
 * initial one, then closes the picker.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;

import com.garbera.mq.view.fragment.mission.TimeFragment;

public class TimeFragmentConfirmListener implements View.OnClickListener {
	final TimeFragment fragment;

	public TimeFragmentConfirmListener(TimeFragment timefragment) {
		this.fragment = timefragment;
	}

	public void onClick(View view) {
		// The times are compared as strings, so "08:30" against "08:30" fires no callback.
		if (!TimeFragment.getInitialTime(fragment).equals(TimeFragment.getCurrentTime(fragment)))
			TimeFragment.getTimeChangeListener(fragment).onChange(TimeFragment.getCurrentTime(fragment));
		// A fragment closer is used when one is set. Otherwise the root view is removed from its
		// parent directly.
		if (TimeFragment.getFragmentCloser(fragment) != null)
			TimeFragment.getFragmentCloser(fragment).remove();
		else
			((ViewGroup)TimeFragment.getRootView(fragment).getParent()).removeView(TimeFragment.getRootView(fragment));
	}
}
