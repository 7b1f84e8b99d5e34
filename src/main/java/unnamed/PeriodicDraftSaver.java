/*
 * Saves the publish screen's draft and reposts itself on the screen's handler. Once started it
 * repeats every 2 × 10000 = 20000 ms, twenty seconds, with no stop condition of its own.
 */
package unnamed;

import com.garbera.mq.view.activity.group.BasePublishTopicActivity;

public class PeriodicDraftSaver implements Runnable {
  final BasePublishTopicActivity publishActivity;

  public PeriodicDraftSaver(BasePublishTopicActivity publishActivity) {
    this.publishActivity = publishActivity;
  }

  @Override public void run() {
    BasePublishTopicActivity.callSaveDraft(this.publishActivity);
    BasePublishTopicActivity.getHandler(publishActivity).postDelayed(this, 2 * 10000);
  }
}
