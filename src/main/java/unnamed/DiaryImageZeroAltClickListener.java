/*
 * Opens the full-screen image viewer on the first image of a diary's image list, with a fade
 * transition.
 */
package unnamed;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.garbera.mq.R;
import com.garbera.mq.view.activity.diary.DiaryDetailActivity;
import com.garbera.mq.view.activity.diary.ImageViewerActivity;

import java.util.ArrayList;

public class DiaryImageZeroAltClickListener implements View.OnClickListener {
    final DiaryDetailActivity activity;
    final ArrayList images;

    public DiaryImageZeroAltClickListener(DiaryDetailActivity activity, ArrayList images) {
        this.activity = activity;
        this.images = images;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity, ImageViewerActivity.class);
        Bundle bundle = new Bundle();
        // The raw list goes in as a string list, so its elements are expected to be strings; index
        // 0 selects the first entry.
        bundle.putStringArrayList("images", images);
        bundle.putInt("index", 0);
        intent.putExtras(bundle);
        // overridePendingTransition is called right after startActivity so the fade replaces the
        // default launch animation.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        activity.startActivity(intent);
        activity.overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
    }
}
