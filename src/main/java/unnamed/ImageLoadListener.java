package unnamed;

import android.view.View;

import com.garbera.mq.widget.selectPic.PicAdapter;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

/**
 * Shows a grid cell once its picture starts loading; if it cannot be loaded the cell shows the
 * camera placeholder. Used for the plus cell.
 */
public class ImageLoadListener extends SimpleImageLoadingListener {

	final PicAdapter adapter;
	final PicAdapter.ViewHolder holder;

	public ImageLoadListener(PicAdapter adapter, PicAdapter.ViewHolder holder) {
		this.adapter = adapter;
		this.holder = holder;
	}

	@Override
	public void onLoadingStarted(String imageUri, View view) {
		holder.imageView.setVisibility(View.VISIBLE);
	}

	@Override
	public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
		holder.imageView.setImageBitmap(PicAdapter.getPlaceholderBitmap(adapter));
	}
}
