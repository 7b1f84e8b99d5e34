package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.garbera.mq.R;
import com.garbera.mq.view.activity.diary.ImageViewerActivity;
import com.garbera.mq.view.adapter.group.DynamicAdapter;

import java.util.ArrayList;

/**
 * Opens the image viewer on the third image, so the list needs at least three entries.
 */
public class ThirdPhotoClickListener implements View.OnClickListener {

    final ArrayList images;
    final DynamicAdapter adapter;
	public ThirdPhotoClickListener(DynamicAdapter adapter, ArrayList images) {
		this.adapter = adapter;
		this.images = images;
	}
	
	@Override
	public void onClick(View v) {
		Intent intent = new Intent(
                DynamicAdapter.getContext(adapter), ImageViewerActivity.class);
        Bundle bundle = new Bundle();
        bundle.putStringArrayList("images", images);
        bundle.putInt("index", 2);
        intent.putExtras(bundle);
        // The start goes through the adapter's context with the new-task flag. The cast below
        // requires that context to be an Activity.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        DynamicAdapter.getContext(adapter).startActivity(intent);
        ((Activity)DynamicAdapter.getContext(adapter)).overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
	}
}
