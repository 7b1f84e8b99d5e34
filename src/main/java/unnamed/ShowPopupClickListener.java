/*
 * Click handler that shows the activity's popup window at the bottom of the main layout with no
 * offset, but only when it is not already showing.
 */
package unnamed;

import android.view.Gravity;
import android.view.View;

import com.garbera.mq.view.activity.discover.TipsClassActivity;

public class ShowPopupClickListener implements View.OnClickListener {

	final TipsClassActivity activity;

	public ShowPopupClickListener(TipsClassActivity activity) {
		this.activity = activity;
	}

	public void onClick(View v) {
		// The isShowing guard keeps showAtLocation from being called on a popup that is already
		// displayed.
		if (!TipsClassActivity.getPopupWindow(activity).isShowing()) {
			TipsClassActivity.getPopupWindow(activity).showAtLocation(
					TipsClassActivity.getMainLayout(activity), Gravity.BOTTOM, 0, 0);
		}
	}

}
