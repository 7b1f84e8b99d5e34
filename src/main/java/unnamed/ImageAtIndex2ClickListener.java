/*
 * Opens the full-screen image viewer on the third image (index 2) of a diary's image list, with a
 * fade transition.
 */
package unnamed;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.garbera.mq.R;
import com.garbera.mq.view.activity.diary.DiaryDetailActivity;
import com.garbera.mq.view.activity.diary.ImageViewerActivity;

import java.util.ArrayList;

public class ImageAtIndex2ClickListener implements View.OnClickListener {
    final DiaryDetailActivity activity;
    final ArrayList images;

    public ImageAtIndex2ClickListener(DiaryDetailActivity activity, ArrayList images) {
        this.activity = activity;
        this.images = images;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity, ImageViewerActivity.class);
        Bundle bundle = new Bundle();
        // The list is stored as a string list under "images"; "index" 2 refers to its third entry.
        bundle.putStringArrayList("images", images);
        bundle.putInt("index", 2);
        intent.putExtras(bundle);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // overridePendingTransition directly follows startActivity, so the fade replaces the
        // default animation for this launch.
        activity.startActivity(intent);
        activity.overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
    }
}
