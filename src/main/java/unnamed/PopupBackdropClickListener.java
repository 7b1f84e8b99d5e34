/*
 * Click handler that dismisses the activity's popup window when it is showing and ignores the
 * click otherwise, so a closed popup never gets a dismiss call.
 */
package unnamed;

import android.view.View;

import com.garbera.mq.view.activity.discover.TipsClassActivity;

public class PopupBackdropClickListener implements View.OnClickListener {

	final TipsClassActivity activity;

	public PopupBackdropClickListener(TipsClassActivity activity) {
		this.activity = activity;
	}

	public void onClick(View v) {
		if (TipsClassActivity.getPopupWindow(activity).isShowing()) {
			TipsClassActivity.getPopupWindow(activity).dismiss();
		}
	}

}
