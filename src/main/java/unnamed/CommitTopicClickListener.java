/*
 * Submits the topic when the title bar's right button is clicked. It disables that button first
 * and re-enables it after 3000 ms, so repeated taps within three seconds cannot resubmit.
 */
package unnamed;

import android.os.Handler;
import android.view.View;

import com.garbera.mq.view.activity.group.BasePublishTopicActivity;

public class CommitTopicClickListener implements View.OnClickListener {
  final BasePublishTopicActivity publishActivity;

  public CommitTopicClickListener(BasePublishTopicActivity publishActivity) {
    this.publishActivity = publishActivity;
  }

  @Override public void onClick(View v) {
    BasePublishTopicActivity.getTitleBar(this.publishActivity).setRightBtnCliable(false);
    // The Handler binds to the looper of the thread running onClick, so the re-enable runs on that
    // same thread.
    new Handler().postDelayed(new EnableCommitButtonRunnable(CommitTopicClickListener.this), 3000);
    this.publishActivity.commitTopic();
  }
}
