/*
 * Closes the weight preview screen for either of two owners. Each constructor sets one field and
 * leaves the other null, and onClick picks its path by which field is set.
 */
package unnamed;

import android.view.View;

import com.garbera.mq.R;
import com.garbera.mq.view.activity.me.MyWeightPreviewActivity;
import com.garbera.mq.view.adapter.gallery.GalleryPreviewAdapter;

public class PreviewCloseClickListener implements View.OnClickListener {
	
	final MyWeightPreviewActivity activity;
	final GalleryPreviewAdapter adapter;
	
	public PreviewCloseClickListener(MyWeightPreviewActivity activity){
		this.activity = activity;
		this.adapter = null;
	}

	public PreviewCloseClickListener(GalleryPreviewAdapter adapter) {
		this.activity = null;
		this.adapter = adapter;
	}

	@Override
	public void onClick(View arg0) {	
		// The adapter path finishes the adapter's activity with a fade transition. The activity
		// path finishes with the default transition.
		if (this.adapter != null) {
			GalleryPreviewAdapter.getActivity(this.adapter).finish();
			GalleryPreviewAdapter.getActivity(this.adapter).overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
			return;
		}
		this.activity.finish();
	}
}
