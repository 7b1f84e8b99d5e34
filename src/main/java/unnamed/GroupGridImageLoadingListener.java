/*
 * Keeps a group grid cell's image filled while the image loader works on it. The default group
 * icon is shown when loading starts and when loading ends with no bitmap. On failure, the listener
 * falls back to bytes cached in MqImagesDB, which GroupListImageLoadingListener writes. Each
 * instance is bound to one holder.
 */
package unnamed;

import android.graphics.Bitmap;
import android.view.View;

import com.garbera.mq.R;
import com.garbera.mq.data.dao.MqImage;
import com.garbera.mq.data.datasource.MqImagesDB;
import com.garbera.mq.util.BitmapUtil;
import com.garbera.mq.view.adapter.group.GroupGridAdapter;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

/**
 * the image loading listener of group grid adapter
 * 
 */
public class GroupGridImageLoadingListener extends SimpleImageLoadingListener {

	final GroupGridAdapter adapter;
	final GroupGridViewHolder holder;

	public GroupGridImageLoadingListener(GroupGridAdapter adapter, GroupGridViewHolder holder) {
		this.adapter = adapter;
		this.holder = holder;
	}

	@Override
	public void onLoadingStarted(String imageUri, View view) {
		super.onLoadingStarted(imageUri, view);
		// Shows the placeholder until the load finishes, so the cell is not blank in the meantime.
		holder.imageView.setImageResource(R.drawable.icon_group_default);
	}

	@Override
	public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
		super.onLoadingComplete(imageUri, view, loadedImage);
		// A non-null bitmap is not touched here; only a null result is replaced by the default
		// icon.
		if (loadedImage == null) {
			holder.imageView.setImageResource(R.drawable.icon_group_default);
		} 
	}

	@Override
	public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
		super.onLoadingFailed(imageUri, view, failReason);
		MqImage mqImage = MqImagesDB.getMqImageByUrl(imageUri);
		// The fallback needs both the record and its bytes. A record without bytes gets the
		// default icon, the same as a missing record.
		if (mqImage != null && mqImage.getByteBitmap() != null) {
			holder.imageView.setImageBitmap(BitmapUtil.decodeStream(mqImage.getByteBitmap()));
		} else {
			holder.imageView.setImageResource(R.drawable.icon_group_default);
		}
	}

}
