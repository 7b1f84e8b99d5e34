/*
 * Caches the views of one row in the list of replies on diaries, two of them emoji-capable text
 * views, and stores itself as the row's tag so the adapter can fetch it back with getTag().
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.garbera.mq.view.adapter.me.MyReplyDiaryAdapter;
import com.garbera.mq.widget.emoji.MqEmojiTextView;
import com.garbera.mq.R;

public class MyReplyDiaryViewHolder
{
    final  MyReplyDiaryAdapter adapter;
    public MqEmojiTextView contentView;
    public MqEmojiTextView replyView;
    public TextView timeView;
    public ImageView avatarView;

    public MyReplyDiaryViewHolder(MyReplyDiaryAdapter myReplyDiaryAdapter, View view)
    {
        this.adapter = myReplyDiaryAdapter;
        // Both the content and the reply are cast to MqEmojiTextView, so the cast throws if the
        // layout gives either id a plain TextView.
        contentView = ((MqEmojiTextView) view.findViewById(R.id.tv_my_reply_list_diary_content));
        timeView = ((TextView) view.findViewById(R.id.tv_my_reply_list_diary_time));
        replyView = ((MqEmojiTextView) view.findViewById(R.id.tv_my_reply_list_my_reply_content));
        avatarView = ((ImageView) view.findViewById(R.id.iv_my_reply_list_avatar));
        view.setTag(this);
    }
}
