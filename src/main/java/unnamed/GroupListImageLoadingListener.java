/*
 * Supports images in the group list. After a successful load it may store a compressed copy in
 * MqImagesDB. After a failed load it shows that stored copy, or a default icon chosen by the row's
 * position. Caching is gated by the "group_list_first" preference, which all instances share
 * through PrefManager. Once any instance has cached an image the flag is false, and later loads
 * store nothing.
 */
package unnamed;

import android.graphics.Bitmap;
import android.view.View;

import com.garbera.mq.R;
import com.garbera.mq.data.dao.MqImage;
import com.garbera.mq.data.datasource.MqImagesDB;
import com.garbera.mq.util.BitmapUtil;
import com.garbera.mq.util.PrefManager;
import com.garbera.mq.view.adapter.group.GroupListAdapter;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

/**
 * the image loading listener of group list adapter
 * 
 */
public class GroupListImageLoadingListener extends SimpleImageLoadingListener {

	final GroupListAdapter adapter;
	final GroupListViewHolder holder;
	final int position;

	public GroupListImageLoadingListener(GroupListAdapter adapter, GroupListViewHolder holder, int position) {
		this.adapter = adapter;
		this.holder = holder;
		this.position = position;
	}

	@Override
	public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
		super.onLoadingComplete(imageUri, view, loadedImage);
		// A missing key reads as true, so the first non-null load while the key is absent gets
		// cached.
		boolean first = PrefManager.getInstance().get().getBoolean("group_list_first", true);
		if (loadedImage != null && first) {
			// The flag is cleared before the database write, so later completions skip caching.
			PrefManager.getInstance().setBoolean("group_list_first", false);
			MqImage mqImage = MqImagesDB.getMqImageByUrl(imageUri);
			if (mqImage != null) {
				// An existing record keeps bytes it already holds; only a record with no bytes
				// gets the new compressed bitmap. The record is written back in either case.
				if (mqImage.getByteBitmap() == null) {
					mqImage.setByteBitmap(BitmapUtil.compressBitmap(loadedImage));
				}
			} else {
				mqImage = new MqImage(imageUri, BitmapUtil.compressBitmap(loadedImage));
			}
			MqImagesDB.insertOrUpdate(mqImage);
		}
	}
	
	@Override
	public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
		super.onLoadingFailed(imageUri, view, failReason);
		MqImage mqImage = MqImagesDB.getMqImageByUrl(imageUri);
		if (mqImage != null && mqImage.getByteBitmap() != null) {
			holder.imageView.setImageBitmap(BitmapUtil.decodeStream(mqImage.getByteBitmap()));
		} else {
			// Positions 0 to 6 each map to their own default drawable; for example, position 3
			// gets icon_default_3. Position 7 and above, and any negative value, get
			// icon_group_default.
			if (position == 0) {
				holder.imageView.setImageResource(R.drawable.icon_default_0);
			} else if (position == 1) {
				holder.imageView.setImageResource(R.drawable.icon_default_1);
			} else if (position == 2) {
				holder.imageView.setImageResource(R.drawable.icon_default_2);
			} else if (position == 3) {
				holder.imageView.setImageResource(R.drawable.icon_default_3);
			} else if (position == 4) {
				holder.imageView.setImageResource(R.drawable.icon_default_4);
			} else if (position == 5) {
				holder.imageView.setImageResource(R.drawable.icon_default_5);
			} else if (position == 6) {
				holder.imageView.setImageResource(R.drawable.icon_default_6);
			} else {
				holder.imageView.setImageResource(R.drawable.icon_group_default);
			}
		}
	}

}
