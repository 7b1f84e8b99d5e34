/*
 * Opens the topic author's home page. A tap closes the author popup if it is open and records an
 * analytics event. It then starts HomePageActivity with the topic's user id under the key userId.
 */
package unnamed;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.garbera.mq.data.model.Topic;
import com.garbera.mq.view.activity.group.BaseTopicDetailActivity;
import com.garbera.mq.view.activity.me.HomePageActivity;
import com.umeng.analytics.MobclickAgent;

public class TopicAuthorClick implements android.view.View.OnClickListener {
    final Topic topic;
    final BaseTopicDetailActivity activity;

    public TopicAuthorClick(BaseTopicDetailActivity activity, Topic topic) {
        this.activity = activity;
        this.topic = topic;
    }

    @Override
    public void onClick(View view) {
        // Checking isShowing first means dismiss is only called on a popup that is currently open.
        if (BaseTopicDetailActivity.getAuthorPopup(activity).isShowing()) {
            BaseTopicDetailActivity.getAuthorPopup(activity).dismiss();
        }
        MobclickAgent.onEvent(activity, "com_mq_personal_page");

        Intent intent = new Intent(activity, HomePageActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("userId", topic.getUser_id());
        intent.putExtras(bundle);
        activity.startActivity(intent);
    }
}
