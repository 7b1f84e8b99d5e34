/*
 * Tracks one image load into a PhotoView and its ProgressBar. On start it shows the pic_1cc
 * placeholder and resets progress to 0. On failure it shows a locally stored copy if there is one.
 * Failure and completion both hide the bar.
 */
package unnamed;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ProgressBar;

import com.garbera.mq.R;
import com.garbera.mq.data.dao.MqImage;
import com.garbera.mq.data.datasource.MqImagesDB;
import com.garbera.mq.util.BitmapUtil;
import com.garbera.mq.view.adapter.diary.ImageViewerAdapter;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

import uk.co.senab.photoview.PhotoView;

public class ImageViewerLoadingListener extends SimpleImageLoadingListener {
	
	final ImageViewerAdapter adapter;
	final PhotoView photoView;
	final ProgressBar progressBar;
	
	public ImageViewerLoadingListener(ImageViewerAdapter adapter, PhotoView photoView, ProgressBar progressBar) {
		this.adapter = adapter;
		this.photoView = photoView;
		this.progressBar = progressBar;
	}

	@Override
	public void onLoadingStarted(String imageUri, View view) {
		photoView.setImageResource(R.drawable.pic_1cc);
		progressBar.setProgress(0);
	}
	@Override
	public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
		// Looks the image up by its URI alone. With no record, or a record without stored bytes,
		// the placeholder is shown.
		MqImage mqImage = MqImagesDB.getMqImageWithoutUUID(imageUri);
		if (mqImage != null && mqImage.getByteBitmap() != null) {
			
			photoView.setImageBitmap(BitmapUtil.decodeStream(mqImage.getByteBitmap()));
		} else {
			photoView.setImageResource(R.drawable.pic_1cc);
		}
		progressBar.setVisibility(View.GONE);
	}
	@Override
	public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
		// Only hides the bar; the loaded bitmap itself is not touched here.
		progressBar.setVisibility(View.GONE);
	}
}
