/*
 * A tap on the photo closes the viewer the same way the back and close buttons do. The tap
 * coordinates x and y are not read.
 */
package unnamed;

import android.view.View;

import com.garbera.mq.R;
import com.garbera.mq.view.adapter.diary.ImageViewerAdapter;

import uk.co.senab.photoview.PhotoViewAttacher;

public class ImageViewerPhotoTapListener implements PhotoViewAttacher.OnPhotoTapListener {
	
	final ImageViewerAdapter adapter;
	
	public ImageViewerPhotoTapListener(ImageViewerAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public void onPhotoTap(View view, float x, float y) {
		adapter.activity.finish();
		adapter.activity.overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
	}
}
