/*
 * Holds the views of one group list row: title, description, topic and member counts, image and
 * divider. GroupListImageLoadingListener sets the image view after a failed load.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.garbera.mq.view.adapter.group.GroupListAdapter;

/**
 * view holder class of group list adapter
 * 
 */
public class GroupListViewHolder {

	public TextView titleView;
	public TextView descView;
	public TextView topicCountView;
	public ImageView imageView;
	public TextView memberCountView;
	public View dividerView;

	final GroupListAdapter adapter;

	public GroupListViewHolder(GroupListAdapter adapter) {
		this.adapter = adapter;
	}

}
