/*
 * Hides the activity toggle view each time the activity popup closes, undoing the show that the
 * filter observer does when it opens the popup.
 */
package unnamed;

import android.view.View;
import android.widget.PopupWindow;

import com.garbera.mq.view.activity.group.BasePublishTopicActivity;

public class ActivityPopupDismissListener implements PopupWindow.OnDismissListener {
  final BasePublishTopicActivity publishActivity;

  public ActivityPopupDismissListener(BasePublishTopicActivity publishActivity) {
    this.publishActivity = publishActivity;
  }

  @Override public void onDismiss() {
    BasePublishTopicActivity.getActivityToggle(this.publishActivity).setVisibility(View.GONE);
  }
}
