/*
 * Dismiss button for a TimeFragment. It closes the picker without reporting a time, using the
 * closer if present, else removing the root view.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;

import com.garbera.mq.view.fragment.mission.TimeFragment;

public class TimeFragmentDismissListener implements View.OnClickListener {
	final TimeFragment fragment;

	public TimeFragmentDismissListener(TimeFragment timefragment) {
		this.fragment = timefragment;
	}

	public void onClick(View view) {
		// The same two-way close as the confirm button, but with no change callback.
		if (TimeFragment.getFragmentCloser(fragment) != null)
			TimeFragment.getFragmentCloser(fragment).remove();
		else
			((ViewGroup)TimeFragment.getRootView(fragment).getParent()).removeView(TimeFragment.getRootView(fragment));
	}
}
