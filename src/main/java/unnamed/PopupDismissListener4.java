package unnamed;

import android.view.View;
import android.widget.PopupWindow;

import com.garbera.mq.view.activity.group.BaseTopicDetailActivity;

public class PopupDismissListener4 implements PopupWindow.OnDismissListener {
	final BaseTopicDetailActivity activity;

	public PopupDismissListener4(BaseTopicDetailActivity baseTopicDetailActivity) {
		this.activity = baseTopicDetailActivity;
	}

	/**
	 * Hides the reply popup view however the popup window was closed.
	 */
	public void onDismiss() {
		BaseTopicDetailActivity.getReplyPopupView(this.activity).setVisibility(View.GONE);
	}
}
