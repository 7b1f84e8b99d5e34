/*
 * Supplies rows from the bucket window's album list, fetched through the window on every call, so
 * the count and each row follow whatever list the window holds at that moment. getView inflates a
 * row only when no recycled one is given, and then sets every field each time, so a reused row
 * keeps nothing from the album it showed before.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.garbera.mq.R;
import com.garbera.mq.data.model.GalleryBucket;
import com.garbera.mq.widget.popwindow.BucketSelectWindow;

/**
 * The albums of the bucket window: each row shows the album's first photo, its name, its photo
 * count and a mark on the album that is selected.
 */
public class BucketListAdapter extends BaseAdapter {

	final BucketSelectWindow window;

	public BucketListAdapter(BucketSelectWindow window) {
		this.window = window;
	}

	@Override
	public int getCount() {
		return BucketSelectWindow.getBuckets(window).size();
	}

	@Override
	public GalleryBucket getItem(int position) {
		return (GalleryBucket) BucketSelectWindow.getBuckets(window).get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = BucketSelectWindow.getInflater(window).inflate(R.layout.item_bucket, parent, false);
		}
		GalleryBucket bucket = getItem(position);
		ImageView cover = (ImageView) convertView.findViewById(R.id.iv_bucket);
		// The window's bitmap goes on first so that an empty album, or a recycled row, shows it
		// rather than an earlier album's cover. An album with at least one photo then has its
		// first photo loaded over it from a file URI.
		cover.setImageBitmap(BucketSelectWindow.getBitmap(window));
		if (bucket.getCount() > 0) {
			window.imageLoader.displayImage("file://" + bucket.getFirstPath(), cover);
		}
		((TextView) convertView.findViewById(R.id.tv_bucket_name)).setText(bucket.getName());
		((TextView) convertView.findViewById(R.id.tv_bucket_num)).setText(bucket.getCount() + "张");
		convertView.findViewById(R.id.iv_bucket_select).setVisibility(bucket.isSelected ? View.VISIBLE : View.INVISIBLE);
		return convertView;
	}
}
