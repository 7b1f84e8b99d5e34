/*
 * Opens the full-screen image viewer on a diary's image list, starting at the image index fixed
 * when the listener was made, with a fade transition.
 */
package unnamed;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.garbera.mq.R;
import com.garbera.mq.view.activity.diary.ImageViewerActivity;
import com.garbera.mq.view.adapter.diary.DiaryAdapter;

import java.util.ArrayList;

public class OpenImageAtIndexListener implements View.OnClickListener {
	
	final DiaryAdapter adapter;
	final ArrayList images;
	final int position;
	
	public OpenImageAtIndexListener(DiaryAdapter adapter, ArrayList images, int position) {
		this.adapter = adapter;
		this.images = images;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(DiaryAdapter.getActivity(adapter), ImageViewerActivity.class);
		Bundle bundle = new Bundle();
		// The list must hold strings. It goes into the extras under "images", with the starting
		// image under "index".
		bundle.putStringArrayList("images", images);
		bundle.putInt("index", position);
		intent.putExtras(bundle);
		// The intent starts in a new task. The fade transition is applied right after
		// startActivity, where it takes effect.
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		DiaryAdapter.getActivity(adapter).startActivity(intent);
		DiaryAdapter.getActivity(adapter).overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
	}
}
