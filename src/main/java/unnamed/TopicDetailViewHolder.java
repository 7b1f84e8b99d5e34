package unnamed;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.garbera.mq.view.adapter.group.BaseTopicDetailAdapter;
import com.garbera.mq.widget.MqImageView;
import com.garbera.mq.widget.MqUserHeaderView;
import com.garbera.mq.widget.emoji.MqMultilLineEmojiTextView;

/**
 * Holds the views of one topic detail row so they are found once per row. The adapter fills the
 * public view fields when it inflates the row.
 */
public class TopicDetailViewHolder {

	public MqUserHeaderView userHeader;
	public MqMultilLineEmojiTextView commentText;
	public TextView userNameText;
	public TextView dateText;
	public RelativeLayout replyLayout;
	public TextView floorText;
	public LinearLayout singleReplyLayout;
	public LinearLayout linkLayout;
	public LinearLayout replyChildLayout;
	public MqImageView photoImage;
	public ImageView writerIcon;
	public ImageView adminIcon;
	public TextView tagText;
	
	final BaseTopicDetailAdapter adapter;
	
	public TopicDetailViewHolder(BaseTopicDetailAdapter adapter) {
		this.adapter = adapter;
	}
}
