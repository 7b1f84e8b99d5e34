/*
 * Closes TipClassDetailActivity's popup menu on click.
 */
package unnamed;

import android.view.View;

import com.garbera.mq.view.activity.discover.tips.TipClassDetailActivity;

public class TipClassDetailDismissAltListener implements View.OnClickListener {
	
	final TipClassDetailActivity activity;
	
	public TipClassDetailDismissAltListener(TipClassDetailActivity activity) {
		this.activity = activity;
	}

	/**
	 * Dismissing only while the menu is showing makes a click with the menu already closed do
	 * nothing.
	 */
	public void onClick(View v) {
		// 关闭弹窗
		if (TipClassDetailActivity.getPopupMenu(activity).isShowing()) {
			TipClassDetailActivity.getPopupMenu(activity).dismiss();
		}
	}

}
