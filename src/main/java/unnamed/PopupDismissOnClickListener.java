/*
 * Click handler with the same effect as PopupBackdropClickListener: a click dismisses the
 * activity's popup window when it is showing and is ignored otherwise.
 */
package unnamed;

import android.view.View;

import com.garbera.mq.view.activity.discover.TipsClassActivity;

public class PopupDismissOnClickListener implements View.OnClickListener {

	final TipsClassActivity activity;

	public PopupDismissOnClickListener(TipsClassActivity activity) {
		this.activity = activity;
	}

	public void onClick(View v) {
		if (TipsClassActivity.getPopupWindow(activity).isShowing()) {
			TipsClassActivity.getPopupWindow(activity).dismiss();
		}
	}

}
