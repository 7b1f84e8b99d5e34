/*
 * Holds the layout and the image view of one image item for the dynamic adapter. Both fields are
 * null until assigned.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.LinearLayout;

import com.garbera.mq.view.adapter.group.DynamicAdapter;

public class DynamicImageViewHolder {

	public LinearLayout imageLayout;
	public ImageView imageView;

	final DynamicAdapter adapter;

	public DynamicImageViewHolder(DynamicAdapter adapter) {
		this.adapter = adapter;
	}

}
