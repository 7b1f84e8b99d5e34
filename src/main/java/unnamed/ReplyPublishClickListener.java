/*
 * Click handler for publishing under a reply's topic activity. A logged-out user is sent to login
 * with a slide-up transition. A logged-in user opens the publish screen for the group and activity
 * only when the group id is non-empty and the reply has an activity with a name; otherwise nothing
 * happens.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.garbera.mq.R;
import com.garbera.mq.common.MqHelper;
import com.garbera.mq.data.model.TopicReply;
import com.garbera.mq.util.StringUtil;
import com.garbera.mq.view.activity.auth.LoginActivity;
import com.garbera.mq.view.activity.group.PublishTopicActivity;
import com.garbera.mq.view.adapter.group.BaseTopicDetailAdapter;

public class ReplyPublishClickListener implements View.OnClickListener {
    final TopicReply reply;
    final BaseTopicDetailAdapter adapter;

    public ReplyPublishClickListener(BaseTopicDetailAdapter adapter, TopicReply reply) {
        this.adapter = adapter;
        this.reply = reply;
    }

    @Override
    public void onClick(View view) {
        if (MqHelper.hasToken()) {
            if (!(StringUtil.isNullOrEmpty(BaseTopicDetailAdapter.groupIdOf(this.adapter)) || this.reply.getTopicActivity() == null || this.reply.getTopicActivity().getName() == null)) {
                Intent sendIntent = new Intent();
                // Extras: group id, activity name and activity id, read by the publish screen
                // under these keys.
                sendIntent.putExtra("id", this.adapter.getGroupId());
                sendIntent.putExtra("activity_name", this.reply.getTopicActivity().getName());
                sendIntent.putExtra("topic_activity_id", this.reply.getTopicActivity().getId());
                sendIntent.setClass(BaseTopicDetailAdapter.getContext(this.adapter), PublishTopicActivity.class);
                BaseTopicDetailAdapter.getContext(this.adapter).startActivity(sendIntent);
                return;
            }
            return;
        }
        // Reached only without a token; the context is cast to Activity for the transition, so it
        // must be one.
        BaseTopicDetailAdapter.getContext(this.adapter).startActivity(new Intent(BaseTopicDetailAdapter.getContext(this.adapter), LoginActivity.class));
        ((Activity) BaseTopicDetailAdapter.getContext(this.adapter)).overridePendingTransition(R.anim.slide_in_from_bottom, R.anim.backspace);
    }
}
