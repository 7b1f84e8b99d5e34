/*
 * Sends the user from a reply detail screen back to the topic's detail screen. On click it clears
 * any stored location entry for the reply's topic id, opens TopicDetailActivity with that id under
 * "id", and finishes the current activity.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.garbera.mq.data.datasource.TopicMemoryLocationDB;
import com.garbera.mq.view.activity.group.BaseTopicReplyDetailActivity;
import com.garbera.mq.view.activity.group.TopicDetailActivity;

public class BackToTopicClickListener implements View.OnClickListener {

    public BackToTopicClickListener(BaseTopicReplyDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // The stored entry is deleted only when an id exists, but the screen switch below runs
        // either way and passes whatever the id getter returns.
        if(BaseTopicReplyDetailActivity.getReplyTopicId(activity) != null) {
            TopicMemoryLocationDB.deleteById(BaseTopicReplyDetailActivity.getReplyTopicId(activity));
        }
            Intent intent = new Intent(activity, TopicDetailActivity.class);
            intent.putExtra("id", BaseTopicReplyDetailActivity.getReplyTopicId(activity));
            activity.startActivity(intent);
            activity.finish();
    }

    final BaseTopicReplyDetailActivity activity;
}
