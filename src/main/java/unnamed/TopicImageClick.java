/*
 * Opens ImageViewerActivity for a topic image. The tap passes the whole image list together with
 * the tapped index, so the viewer can start on that image among the rest. The launch then applies
 * a fade transition.
 */
package unnamed;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.garbera.mq.R;
import com.garbera.mq.view.activity.diary.ImageViewerActivity;
import com.garbera.mq.view.activity.group.BaseTopicDetailActivity;

import java.util.ArrayList;

public class TopicImageClick implements android.view.View.OnClickListener {
    final BaseTopicDetailActivity activity;
    final ArrayList images;
    final int index;

    public TopicImageClick(BaseTopicDetailActivity activity, ArrayList images, int index) {
        this.activity = activity;
        this.images = images;
        this.index = index;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity, ImageViewerActivity.class);
        Bundle bundle = new Bundle();
        // The list is stored as a string list, so its elements must be strings for the viewer to
        // read them.
        bundle.putStringArrayList("images", this.images);
        bundle.putInt("index", this.index);
        intent.putExtras(bundle);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        activity.startActivity(intent);
        activity.overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
    }
}
