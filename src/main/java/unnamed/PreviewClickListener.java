/*
 * Built per picture cell with that cell's position. A tap launches ImageViewerActivity from the
 * adapter's context with the picture list under "images" and the start position under "index".
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.garbera.mq.view.activity.diary.ImageViewerActivity;
import com.garbera.mq.widget.selectPic.PicAdapter;

import java.util.ArrayList;

/**
 * Opens the picked pictures full screen at the tapped one.
 */
public class PreviewClickListener implements View.OnClickListener {

	final PicAdapter adapter;
	final int position;

	public PreviewClickListener(PicAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(PicAdapter.getContext(adapter), ImageViewerActivity.class);
		// The data is copied into a new ArrayList, so changes to the adapter's list made
		// afterwards do not reach the intent.
		intent.putStringArrayListExtra("images", new ArrayList<String>(adapter.getData()));
		intent.putExtra("index", position);
		PicAdapter.getContext(adapter).startActivity(intent);
	}
}
