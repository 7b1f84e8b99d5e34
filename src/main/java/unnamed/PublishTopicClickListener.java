/*
 * Handles the today-topic button in GroupFragment: a user with no token is sent to LoginActivity,
 * and one with a token opens PublishTopicActivity for the loaded today topic.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.garbera.mq.common.MqHelper;
import com.garbera.mq.view.activity.auth.LoginActivity;
import com.garbera.mq.view.activity.group.PublishTopicActivity;
import com.garbera.mq.view.fragment.group.GroupFragment;
import com.umeng.analytics.MobclickAgent;

public class PublishTopicClickListener implements View.OnClickListener {
    final GroupFragment fragment;

    public PublishTopicClickListener(GroupFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        MobclickAgent.onEvent(this.fragment.getActivity(), "com_mq_community_smallbanner_toppic");
        if (MqHelper.hasToken()) {
            // A null getTodayTopic(fragment) makes the click do nothing.
            if (GroupFragment.getTodayTopic(this.fragment) != null) {
                // canCreateTopic is set true before the publish screen opens, the opposite of a
                // group-row tap.
                GroupFragment.setCanCreateTopic(this.fragment, true);
                Intent publishTopic = new Intent();
                // The topic's name and id are always put; the group id is added only when it is
                // non-null.
                publishTopic.putExtra("activity_name", GroupFragment.getTodayTopic(this.fragment).getName());
                publishTopic.putExtra("today_topic_id", GroupFragment.getTodayTopic(this.fragment).get_id());
                if (GroupFragment.getTodayTopic(this.fragment).getTopicGroup().get_id() != null) {
                    publishTopic.putExtra("id", GroupFragment.getTodayTopic(this.fragment).getTopicGroup().get_id());
                }
                publishTopic.setClass(this.fragment.getActivity(), PublishTopicActivity.class);
                this.fragment.startActivity(publishTopic);
            }
        } else {
            Intent intent = new Intent(this.fragment.getActivity(), LoginActivity.class);
            this.fragment.startActivity(intent);
        }
    }
}
