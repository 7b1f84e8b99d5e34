/*
 * Close button of the image viewer, with the same effect as the back button: the activity finishes
 * and leaves with the fade_in/fade_out transition.
 */
package unnamed;

import android.view.View;

import com.garbera.mq.R;
import com.garbera.mq.view.adapter.diary.ImageViewerAdapter;

public class ImageViewerCloseListener implements View.OnClickListener {
	
	final ImageViewerAdapter adapter;
	
	public ImageViewerCloseListener(ImageViewerAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public void onClick(View v) {
		adapter.activity.finish();
		adapter.activity.overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
	}
}
