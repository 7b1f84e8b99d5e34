/*
 * Re-enables the title bar's right button, reaching the screen through the click listener that
 * schedules it three seconds after a commit.
 */
package unnamed;

import com.garbera.mq.view.activity.group.BasePublishTopicActivity;

class EnableCommitButtonRunnable implements Runnable {
  final CommitTopicClickListener clickListener;

  EnableCommitButtonRunnable(CommitTopicClickListener clickListener) {
    this.clickListener = clickListener;
  }

  @Override public void run() {
    BasePublishTopicActivity.getTitleBar(clickListener.publishActivity).setRightBtnCliable(true);
  }
}
