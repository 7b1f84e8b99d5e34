/*
 * Starts publishing a topic for the screen's group and topic activity, or sends a signed-out user
 * to login. With a token, PublishTopicActivity opens only when the group id is non-empty and both
 * the topic activity and its name are non-null; if any of these is missing, the click does
 * nothing. Without a token, LoginActivity opens with a slide-in-from-right transition.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.garbera.mq.R;
import com.garbera.mq.common.MqHelper;
import com.garbera.mq.util.StringUtil;
import com.garbera.mq.view.activity.auth.LoginActivity;
import com.garbera.mq.view.activity.group.BaseTopicReplyDetailActivity;
import com.garbera.mq.view.activity.group.PublishTopicActivity;

public class PublishClickListener implements View.OnClickListener {

    public PublishClickListener(BaseTopicReplyDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        if (MqHelper.hasToken()) {
            if (!StringUtil.isNullOrEmpty(BaseTopicReplyDetailActivity.getGroupId(activity)) &&
                    BaseTopicReplyDetailActivity.getTopicActivity(activity) != null &&
                    BaseTopicReplyDetailActivity.getTopicActivity(activity).getName() != null) {
                Intent intent = new Intent();
                // The group id goes under "id", and the topic activity's name and id go under
                // "activity_name" and "topic_activity_id".
                intent.putExtra("id", BaseTopicReplyDetailActivity.getGroupId(activity));
                intent.putExtra("activity_name", BaseTopicReplyDetailActivity.getTopicActivity(activity).getName());
                intent.putExtra("topic_activity_id", BaseTopicReplyDetailActivity.getTopicActivity(activity).getId());
                intent.setClass(activity, PublishTopicActivity.class);
                activity.startActivity(intent);
            }
        } else {
            activity.startActivity(new Intent(activity, LoginActivity.class));
            activity.overridePendingTransition(R.anim.activity_slide_in_from_right, R.anim.activity_slide_out_to_left);
        }
    }

    final BaseTopicReplyDetailActivity activity;
}
