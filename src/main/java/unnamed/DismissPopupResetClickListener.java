/*
 * Closes the activity popup on click and also clears the screen's can-save flag, which the plain
 * dismiss listener leaves untouched.
 */
package unnamed;

import android.view.View;

import com.garbera.mq.view.activity.group.BasePublishTopicActivity;

public class DismissPopupResetClickListener implements View.OnClickListener {
  final BasePublishTopicActivity publishActivity;

  public DismissPopupResetClickListener(BasePublishTopicActivity publishActivity) {
    this.publishActivity = publishActivity;
  }

  @Override public void onClick(View v) {
    BasePublishTopicActivity.getActivityPopup(this.publishActivity).dismiss();
    BasePublishTopicActivity.setCanSave(this.publishActivity,false);
  }
}
