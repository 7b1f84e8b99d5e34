/*
 * Popup dismiss listener that sets the activity's reply popup view to GONE whenever the popup it
 * is attached to closes.
 */
package unnamed;

import android.view.View;
import android.widget.PopupWindow;

import com.garbera.mq.view.activity.group.BaseTopicDetailActivity;

public class PanelDismissListener implements PopupWindow.OnDismissListener {
	final BaseTopicDetailActivity activity;

	public PanelDismissListener(BaseTopicDetailActivity baseTopicDetailActivity) {
		this.activity = baseTopicDetailActivity;
	}

	public void onDismiss() {
		BaseTopicDetailActivity.getReplyPopupView(this.activity).setVisibility(View.GONE);
	}
}
