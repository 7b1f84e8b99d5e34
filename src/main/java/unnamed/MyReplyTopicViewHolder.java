/*
 * Caches the content, name and time views of one row in the list of replies on topics and tags the
 * row with itself.
 */
package unnamed;

import android.view.View;
import android.widget.TextView;

import com.garbera.mq.R;
import com.garbera.mq.view.adapter.me.MyReplyTopicAdapter;
import com.garbera.mq.widget.emoji.MqEmojiTextView;

public class MyReplyTopicViewHolder
{
    final  MyReplyTopicAdapter adapter;
    public MqEmojiTextView contentView;
    public TextView nameView;
    public TextView timeView;

    public MyReplyTopicViewHolder(MyReplyTopicAdapter myReplyTopicAdapter, View view)
    {
        this.adapter = myReplyTopicAdapter;
        contentView = ((MqEmojiTextView) view.findViewById(R.id.reply_topic_content));
        // nameView holds the view with id reply_topic_time, and timeView holds the one with id
        // topic_from.
        nameView = ((TextView) view.findViewById(R.id.reply_topic_time));
        timeView = ((TextView) view.findViewById(R.id.topic_from));
        view.setTag(this);
    }
}
