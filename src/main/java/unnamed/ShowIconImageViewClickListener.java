/*
 * Opens the full-screen image viewer on the avatar's image path list, starting at the first image,
 * and plays the zoom transition.
 */
package unnamed;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.garbera.mq.R;
import com.garbera.mq.view.activity.diary.ImageViewerActivity;
import com.garbera.mq.view.activity.me.ShowIconActivity;

public class ShowIconImageViewClickListener implements View.OnClickListener {
	final ShowIconActivity activity;
	
	public ShowIconImageViewClickListener(ShowIconActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		Intent imageViewIntent = new Intent(activity,
				ImageViewerActivity.class);
		Bundle bundle = new Bundle();
		// The keys images and index carry the path list and the start position; index 0 shows the
		// first path in the list.
		bundle.putStringArrayList("images", ShowIconActivity.getImagePathList(activity));
		bundle.putInt("index", 0);
		imageViewIntent.putExtras(bundle);
		imageViewIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		activity.startActivity(imageViewIntent);
		activity.overridePendingTransition(R.anim.zoom_enter,
				R.anim.zoom_exit);
	}

}
