/*
 * Holds the views of one image topic row: author avatar, name and time, title, content and count,
 * a single image view, and a layout with three MqImageView slots. The constructor only records the
 * adapter.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garbera.mq.view.adapter.group.ImageTopicAdapter;
import com.garbera.mq.widget.MqImageView;

public class ImageTopicViewHolder {

	public ImageView avatarView;
	public TextView nameView;
	public TextView timeView;
	public TextView titleView;
	public TextView contentView;
	public TextView countView;
	public ImageView imageView;
	public LinearLayout imagesLayout;
	public MqImageView imageOne;
	public MqImageView imageTwo;
	public MqImageView imageThree;
	
	final ImageTopicAdapter adapter ;

	public ImageTopicViewHolder(ImageTopicAdapter adapter) {
		this.adapter = adapter;
	}

}
