/*
 * Opens ImageViewerActivity for the list of images given at construction, with a fade transition.
 */
package unnamed;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.garbera.mq.R;
import com.garbera.mq.view.activity.diary.ImageViewerActivity;
import com.garbera.mq.view.activity.group.BaseTopicReplyDetailActivity;

import java.util.ArrayList;

public class ImageClickListener implements View.OnClickListener {

    public ImageClickListener(BaseTopicReplyDetailActivity activity, ArrayList images) {
        this.activity = activity;
        this.images = images;
    }

    @Override
    public void onClick(View view) {
        Intent mIntent = new Intent(activity, ImageViewerActivity.class);
        Bundle mBundle = new Bundle();
        // The list is passed under "images", and the viewer always starts at index 0 whatever view
        // was tapped.
        mBundle.putStringArrayList("images", images);
        mBundle.putInt("index", 0);
        mIntent.putExtras(mBundle);
        mIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        activity.startActivity(mIntent);
        // Called right after startActivity so the fade animations apply to that transition.
        activity.overridePendingTransition(R.anim.activity_abc_fade_in,R.anim.activity_abc_fade_out);
    }

    final BaseTopicReplyDetailActivity activity;
    final ArrayList images;
}
