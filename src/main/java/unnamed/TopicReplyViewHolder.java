/*
 * Holds the views of one topic reply row: avatar, name and time, multi-line emoji content, and a
 * layout with three image views. Every field is null until assigned, and the constructor only
 * records the adapter.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garbera.mq.view.adapter.group.TopicReplyDetailAdapter;
import com.garbera.mq.widget.emoji.MqMultilLineEmojiTextView;

/**
 * the view holder class of topic reply detail adapter
 * 
 */
public class TopicReplyViewHolder {

	public ImageView avatarView;
	public TextView nameView;
	public TextView timeView;
	public MqMultilLineEmojiTextView contentView;
	public LinearLayout imagesLayout;
	public ImageView imageOne;
	public ImageView imageTwo;
	public ImageView imageThree;

	final TopicReplyDetailAdapter adapter;

	public TopicReplyViewHolder(TopicReplyDetailAdapter adapter) {
		this.adapter = adapter;
	}

}
