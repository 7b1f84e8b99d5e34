/*
 * Rebuilds the ProcessFragment header on the UI. With processCount 0 it shows the empty hint.
 * Otherwise it stacks one adapter row per process into a vertical layout, and each row opens its
 * mission list when clicked.
 */
package unnamed;

import android.view.View;
import android.widget.LinearLayout;

import com.garbera.mq.view.fragment.mission.ProcessFragment;

public class ProcessFragmentLayoutRunnable implements Runnable {
	final ProcessFragment fragment;

	public ProcessFragmentLayoutRunnable(ProcessFragment processfragment) {
		this.fragment = processfragment;
	}

	public void run() {
		// The header is cleared first so that repeated runs replace the rows instead of stacking
		// new copies.
		ProcessFragment.getHeaderLayout(this.fragment).removeAllViews();
		if (this.fragment.processCount == 0) {
			ProcessFragment.doAddEmptyHint(this.fragment);
		} else {
			// A fresh full-width vertical container is made on each run and stored on the fragment
			// before rows are added.
			ProcessFragment.setEmptyLayout(this.fragment, new LinearLayout(ProcessFragment.getHostActivity(this.fragment)));
			ProcessFragment.getEmptyLayout(this.fragment).setLayoutParams(new android.widget.LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
			ProcessFragment.getEmptyLayout(this.fragment).setOrientation(LinearLayout.VERTICAL);
			for (int i = 0; i < this.fragment.processCount; i++) {
				// Rows are built with a null convertView, so each row is a new view. With
				// processCount 3, rows 0, 1 and 2 are added in that order.
				View view = ProcessFragment.getProcessAdapter(this.fragment).getView(i, null, null);
				ProcessFragment.getEmptyLayout(this.fragment).addView(view);
				// Each row gets a listener that reads the mission id from the row's tag.
				view.setOnClickListener(new MissionItemClickListener(this));
			}
			ProcessFragment.getHeaderLayout(this.fragment).addView(ProcessFragment.getEmptyLayout(this.fragment));
		}
	}

}
