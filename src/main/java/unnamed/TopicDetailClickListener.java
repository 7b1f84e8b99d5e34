/*
 * Opens the topic menu on the detail screen when the bound view is clicked, with no checks or
 * other state changes.
 */
package unnamed;

import android.view.View;

import com.garbera.mq.view.activity.group.BaseTopicDetailActivity;

public class TopicDetailClickListener implements View.OnClickListener {
  final BaseTopicDetailActivity detailActivity;

  public TopicDetailClickListener(BaseTopicDetailActivity detailActivity) {
    this.detailActivity = detailActivity;
  }

  @Override public void onClick(View view) {
    BaseTopicDetailActivity.showTopicMenu(this.detailActivity);
  }
}
