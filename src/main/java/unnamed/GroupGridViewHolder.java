package unnamed;

import android.widget.ImageView;
import android.widget.TextView;

import com.garbera.mq.view.adapter.group.GroupGridAdapter;

/**
 * view holder class of group grid adapter
 * 
 */
public class GroupGridViewHolder {

	/**
	 * Cached title, image and count views of one grid cell.
	 */
	public TextView titleView;
	public ImageView imageView;
	public TextView countView;

	final GroupGridAdapter adapter;

	public GroupGridViewHolder(GroupGridAdapter adapter) {
		this.adapter = adapter;
	}

}
