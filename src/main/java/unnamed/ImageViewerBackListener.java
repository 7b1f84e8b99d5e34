/*
 * Back button of the image viewer: finishes the adapter's activity, then replaces its exit
 * animation with a fade. The transition call must follow finish().
 */
package unnamed;

import android.view.View;

import com.garbera.mq.R;
import com.garbera.mq.view.adapter.diary.ImageViewerAdapter;

public class ImageViewerBackListener implements View.OnClickListener {
	
	final ImageViewerAdapter adapter;
	
	public ImageViewerBackListener(ImageViewerAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public void onClick(View v) {
		adapter.activity.finish();
		adapter.activity.overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
	}
}
