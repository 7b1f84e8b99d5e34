/*
 * Closes the activity popup on click and changes nothing else. Its only other effect is the
 * dismiss listener hiding the toggle view.
 */
package unnamed;

import android.view.View;

import com.garbera.mq.view.activity.group.BasePublishTopicActivity;

public class DismissPopupClickListener implements View.OnClickListener {
  final BasePublishTopicActivity publishActivity;

  public DismissPopupClickListener(BasePublishTopicActivity publishActivity) {
    this.publishActivity = publishActivity;
  }

  @Override public void onClick(View v) {
    BasePublishTopicActivity.getActivityPopup(this.publishActivity).dismiss();
  }
}
