/*
 * Holds the title and divider views of one top topic row for TopTopicAdapter. Both fields are null
 * until assigned.
 */
package unnamed;

import android.view.View;
import android.widget.TextView;

import com.garbera.mq.view.adapter.group.TopTopicAdapter;

/**
 * view holder class of top topic adapter
 * 
 */
public class TopTopicViewHolder {

	public TextView titleView;
	public View dividerView;

	final TopTopicAdapter adapter;

	public TopTopicViewHolder(TopTopicAdapter adapter) {
		this.adapter = adapter;
	}

}
