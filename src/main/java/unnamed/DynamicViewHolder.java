/*
 * Caches the views of one dynamic-feed row whose images sit in a container with up to four image
 * slots across rows. It also holds the counters, a "more" label and footer labels. Every public
 * field is null until whoever inflates the row assigns it.
 */
package unnamed;

import android.widget.LinearLayout;
import android.widget.TextView;

import com.garbera.mq.view.adapter.group.DynamicAdapter;
import com.garbera.mq.widget.MqImageView;
import com.garbera.mq.widget.MqUserHeaderView;
import com.garbera.mq.widget.emoji.MqEmojiTextView;

/**
 * View holder class for improving list performance.
 * 
 */
public class DynamicViewHolder {

	public MqUserHeaderView headerView;
	public TextView nameView;
	public MqEmojiTextView contentView;
	public TextView timeView;
	public TextView commentCountView;
	public TextView likeCountView;
	public TextView shareCountView;
	public TextView repostCountView;
	public LinearLayout imagesContainer;
	public LinearLayout imageRowTwo;
	public LinearLayout imageRowThree;
	public MqImageView imageOne;
	public MqImageView imageTwo;
	public MqImageView imageThree;
	public MqImageView imageFour;
	public TextView moreView;
	public LinearLayout footerLayout;
	public TextView tagView;
	public TextView locationView;
	public TextView sourceView;
	public TextView extraView;

	/**
	 * Records the adapter that built this holder. The constructor does not look up any views.
	 */
	final DynamicAdapter adapter ;

	public DynamicViewHolder(DynamicAdapter adapter) {
		this.adapter = adapter;
	}

}
