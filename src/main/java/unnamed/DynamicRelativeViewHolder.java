/*
 * Caches the views of one dynamic-feed row that has a single media area: author header, name and
 * time, emoji text, a media image inside a relative layout, four counters and a tag. Every public
 * field is null until assigned.
 */
package unnamed;

import android.widget.RelativeLayout;
import android.widget.TextView;

import com.garbera.mq.view.adapter.group.DynamicAdapter;
import com.garbera.mq.widget.MqImageView;
import com.garbera.mq.widget.MqUserHeaderView;
import com.garbera.mq.widget.emoji.MqEmojiTextView;

public class DynamicRelativeViewHolder {

	public MqUserHeaderView headerView;
	public TextView nameView;
	public TextView timeView;
	public MqEmojiTextView contentView;
	public RelativeLayout mediaLayout;
	public MqImageView mediaImage;
	public TextView commentCountView;
	public TextView likeCountView;
	public TextView shareCountView;
	public TextView repostCountView;
	public TextView tagView;
	
	final DynamicAdapter adapter ;

	public DynamicRelativeViewHolder(DynamicAdapter adapter) {
		this.adapter = adapter;
	}

}
