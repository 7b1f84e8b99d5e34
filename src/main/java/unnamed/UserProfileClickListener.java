/*
 * Opens HomePageActivity for the author of the given reply, passing the reply's user id under
 * "userId" in a bundle. The reply is fixed at construction, so each reply view needs its own
 * listener.
 */
package unnamed;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.garbera.mq.data.model.TopicReply;
import com.garbera.mq.view.activity.group.BaseTopicReplyDetailActivity;
import com.garbera.mq.view.activity.me.HomePageActivity;

public class UserProfileClickListener implements View.OnClickListener {

    public UserProfileClickListener(BaseTopicReplyDetailActivity activity, TopicReply reply) {
        this.activity = activity;
        this.reply = reply;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity, HomePageActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("userId", reply.getUser_id());
        intent.putExtras(bundle);
        activity.startActivity(intent);
    }

    final BaseTopicReplyDetailActivity activity;
    final TopicReply reply;
}
