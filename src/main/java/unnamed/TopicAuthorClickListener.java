/*
 * Opens HomePageActivity for the author of a collected topic, passing the topic's user id in the
 * extras under the key userId.
 */
package unnamed;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.garbera.mq.data.model.Topic;
import com.garbera.mq.view.activity.me.HomePageActivity;
import com.garbera.mq.view.adapter.me.TopicsCollectedAdapter;

public class TopicAuthorClickListener implements View.OnClickListener
{
    final TopicsCollectedAdapter adapter;
    final Topic topic;

    public TopicAuthorClickListener(TopicsCollectedAdapter topicsCollectedAdapter, Topic topic)
    {
        this.adapter = topicsCollectedAdapter;
        this.topic = topic;
    }

    @Override
    public void onClick(View view)
    {
        Intent intent = new Intent(TopicsCollectedAdapter.getContext(adapter), HomePageActivity.class);
        Bundle users = new Bundle();
        // The user id is read at click time from the topic captured when the listener was made.
        users.putString("userId", topic.getUser_id());
        intent.putExtras(users);
        TopicsCollectedAdapter.getContext(adapter).startActivity(intent);
    }
}
