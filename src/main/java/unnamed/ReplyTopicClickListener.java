/*
 * Opens the publish screen to post within the same activity as the shown topic, or opens login
 * when the user has no token.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.garbera.mq.R;
import com.garbera.mq.common.MqHelper;
import com.garbera.mq.data.model.Topic;
import com.garbera.mq.view.activity.auth.LoginActivity;
import com.garbera.mq.view.activity.group.BaseTopicDetailActivity;
import com.garbera.mq.view.activity.group.PublishTopicActivity;

public class ReplyTopicClickListener implements View.OnClickListener {
  final BaseTopicDetailActivity detailActivity;
  final Topic topic;

  public ReplyTopicClickListener(BaseTopicDetailActivity detailActivity, Topic topic) {
    this.detailActivity = detailActivity;
    this.topic = topic;
  }

  @Override
  public void onClick(View v) {
    if (MqHelper.hasToken()) {
      // Four values must all be non-null: the group, its id, the topic's activity, and that
      // activity's name. If any is missing the click does nothing, so a topic outside an activity
      // never opens the publish screen.
      if (BaseTopicDetailActivity.getGroup(detailActivity) != null
          && BaseTopicDetailActivity.getGroup(detailActivity).get_id() != null
          && topic.getTopicActivity() != null
          && topic.getTopicActivity().getName() != null) {

        Intent intent = new Intent();
        // The extras prefill the publish screen with the group id, the activity name and the
        // activity id.
        intent.putExtra("id", BaseTopicDetailActivity.getGroup(detailActivity).get_id());
        intent.putExtra("activity_name", topic.getTopicActivity().getName());
        intent.putExtra("topic_activity_id", topic.getTopicActivity().getId());
        intent.setClass(detailActivity, PublishTopicActivity.class);
        detailActivity.startActivity(intent);
      }
    } else {
      detailActivity.startActivity(new Intent(detailActivity, LoginActivity.class));
      // The open animation is set right after starting login so that transition uses it.
      detailActivity.overridePendingTransition(R.anim.activity_open_enter, R.anim.activity_open_exit);
    }
  }
}
