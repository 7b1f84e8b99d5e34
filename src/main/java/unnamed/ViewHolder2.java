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
 * Holds the views of one topic detail row so they are found once per row. Nothing here sets the
 * public view fields; only the adapter is set.
 */
public class ViewHolder2 {

	public MqUserHeaderView userHeaderView; 
	public MqMultilLineEmojiTextView contentText;
	public TextView titleText;
	public TextView timeText;
	public LinearLayout replyLayout;
	public TextView replyCountText;
	public RelativeLayout topLayout;
	public LinearLayout linkLayout;
	public LinearLayout tagLayout;
	public MqImageView avatarView;
	public ImageView iconImage;
	public ImageView arrowImage;
	public TextView moreText;
	
	final BaseTopicDetailAdapter adapter;
	
	public ViewHolder2(BaseTopicDetailAdapter adapter) {
		this.adapter = adapter;
	}
}
