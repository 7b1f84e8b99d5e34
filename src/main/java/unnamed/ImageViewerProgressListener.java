/*
 * Shows the download progress of the viewed image as a percentage on its ProgressBar.
 */
package unnamed;

import android.view.View;
import android.widget.ProgressBar;

import com.garbera.mq.view.adapter.diary.ImageViewerAdapter;
import com.nostra13.universalimageloader.core.listener.ImageLoadingProgressListener;

public class ImageViewerProgressListener implements ImageLoadingProgressListener {
	
	final ImageViewerAdapter adapter;
	final ProgressBar progressBar;
	
	public ImageViewerProgressListener(ImageViewerAdapter adapter, ProgressBar progressBar) {
		this.adapter = adapter;
		this.progressBar = progressBar;
	}

	@Override
	public void onProgressUpdate(String imageUri, View view, int current, int total) {
		// Float math avoids integer truncation: 512 of 2048 gives 25.0, rounded to 25. A total of
		// 0 yields NaN or infinity, which Math.round turns into 0 or Integer.MAX_VALUE.
		progressBar.setProgress(Math.round(100.0f * current / total));
	}
}
