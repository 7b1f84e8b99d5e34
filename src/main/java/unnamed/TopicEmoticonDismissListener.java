/*
 * Dismiss listener that sets the activity's reply popup view to GONE when its popup closes, just
 * as PanelDismissListener does.
 */
package unnamed;

import android.view.View;
import android.widget.PopupWindow;

import com.garbera.mq.view.activity.group.BaseTopicDetailActivity;

public class TopicEmoticonDismissListener implements PopupWindow.OnDismissListener {
	final BaseTopicDetailActivity activity;

	public TopicEmoticonDismissListener(BaseTopicDetailActivity baseTopicDetailActivity) {
		this.activity = baseTopicDetailActivity;
	}

	public void onDismiss() {
		BaseTopicDetailActivity.getReplyPopupView(this.activity).setVisibility(View.GONE);
	}
}
