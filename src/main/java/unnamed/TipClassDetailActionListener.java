/*
 * Performs one of two actions chosen at construction: 1 shows the popup menu and 2 closes
 * TipClassDetailActivity; other values do nothing.
 */
package unnamed;

import android.view.Gravity;
import android.view.View;

import com.garbera.mq.view.activity.discover.tips.TipClassDetailActivity;

public class TipClassDetailActionListener implements View.OnClickListener {
	
	final TipClassDetailActivity activity;
	int action;
	
	public TipClassDetailActionListener(TipClassDetailActivity activity, int action) {
		this.activity = activity;
		this.action = action;
	}

	public void onClick(View v) {
		switch (action) {

		case 1: {
			// The show is skipped while the menu is already up; it opens at the bottom, anchored
			// on the loading layout's window.
			if (!TipClassDetailActivity.getPopupMenu(activity).isShowing()) {
				TipClassDetailActivity.getPopupMenu(activity).showAtLocation(TipClassDetailActivity.getLoadingLayout(activity), Gravity.BOTTOM, 0, 0);
			}
			break;
		}

		case 2: {
			activity.finish();
			break;
		}
		}
	}

}
