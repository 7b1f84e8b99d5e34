/*
 * Opens the image viewer on a diary's image list from its first image. It also adds "type" 0 to
 * the extras, which the index-based listener does not set.
 */
package unnamed;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.garbera.mq.R;
import com.garbera.mq.view.activity.diary.ImageViewerActivity;
import com.garbera.mq.view.adapter.diary.DiaryAdapter;

import java.util.ArrayList;

public class OpenImageListListener implements View.OnClickListener {
	
	final DiaryAdapter adapter;
	final ArrayList images;
	
	public OpenImageListListener(DiaryAdapter adapter, ArrayList images) {
		this.adapter = adapter;
		this.images = images;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(DiaryAdapter.getActivity(adapter), ImageViewerActivity.class);
		Bundle bundle = new Bundle();
		bundle.putStringArrayList("images", images);
		// Index and type are both fixed at 0 here; no tapped position is passed.
		bundle.putInt("index", 0);
		bundle.putInt("type", 0);
		intent.putExtras(bundle);
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		DiaryAdapter.getActivity(adapter).startActivity(intent);
		DiaryAdapter.getActivity(adapter).overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
	}
}
