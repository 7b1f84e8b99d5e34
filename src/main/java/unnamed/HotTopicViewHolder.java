/*
 * Holds the views of one hot topic row: avatar and badge images, title, content, time and count
 * text, and two image slots. Every field is null until assigned.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.TextView;

import com.garbera.mq.view.adapter.group.HotTopicAdapter;

/**
 * view holder class of hot topic adapter
 * 
 */
public class HotTopicViewHolder {

	public ImageView avatarView;
	public ImageView badgeView;
	public TextView titleView;
	public TextView contentView;
	public TextView timeView;
	public TextView countView;
	public ImageView imageOne;
	public ImageView imageTwo;

	final HotTopicAdapter adapter;

	public HotTopicViewHolder(HotTopicAdapter adapter) {
		this.adapter = adapter;
	}

}
