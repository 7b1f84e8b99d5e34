/*
 * Caches the four text views of one topic row and tags the row with itself; each adapter-facing
 * field points to the same view as one of the fields looked up.
 */
package unnamed;

import android.view.View;
import android.widget.TextView;

import com.garbera.mq.view.adapter.me.TopicAdapter;
import com.garbera.mq.R;

public class TopicViewHolder
{
    final TopicAdapter adapter;
    public TextView authorView, titleView, timeView, countView;
    // The names TopicAdapter binds; each is the view looked up below.
    public TextView titleText, groupNameText, timeText, replyText;

    public TopicViewHolder(TopicAdapter topicAdapter, View view)
    {
        this.adapter = topicAdapter;
        titleView = ((TextView) view.findViewById(R.id.title));
        authorView = ((TextView) view.findViewById(R.id.tv_topic_author));
        timeView = ((TextView) view.findViewById(R.id.tv_topic_time));
        countView = ((TextView) view.findViewById(R.id.tv_topic_comment_count));
        titleText = titleView;
        // groupNameText points at the author view, tv_topic_author, so text set through either
        // name lands in the same place.
        groupNameText = authorView;
        timeText = timeView;
        replyText = countView;
        view.setTag(this);
    }
}
