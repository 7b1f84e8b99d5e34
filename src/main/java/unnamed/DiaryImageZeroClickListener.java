/*
 * Opens the full-screen image viewer at the first image of a diary's image list and fades between
 * the screens.
 */
package unnamed;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.garbera.mq.R;
import com.garbera.mq.view.activity.diary.DiaryDetailActivity;
import com.garbera.mq.view.activity.diary.ImageViewerActivity;

import java.util.ArrayList;

public class DiaryImageZeroClickListener implements View.OnClickListener {
    final DiaryDetailActivity activity;
    final ArrayList images;

    public DiaryImageZeroClickListener(DiaryDetailActivity activity, ArrayList images) {
        this.activity = activity;
        this.images = images;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(activity, ImageViewerActivity.class);
        Bundle bundle = new Bundle();
        // The list is passed as a string list under "images", and "index" 0 points the viewer at
        // its first entry.
        bundle.putStringArrayList("images", images);
        bundle.putInt("index", 0);
        intent.putExtras(bundle);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // The fade animations are applied immediately after startActivity so they take effect for
        // this launch.
        activity.startActivity(intent);
        activity.overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
    }
}
