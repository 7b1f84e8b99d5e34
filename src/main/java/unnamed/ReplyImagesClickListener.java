/*
 * Click handler that opens the image viewer on a reply's images, always starting at the first
 * image.
 */
package unnamed;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.garbera.mq.view.activity.diary.ImageViewerActivity;
import com.garbera.mq.view.adapter.group.BaseTopicDetailAdapter;

import java.util.ArrayList;

public class ReplyImagesClickListener implements View.OnClickListener {
    final ArrayList images;
    final BaseTopicDetailAdapter adapter;

    public ReplyImagesClickListener(BaseTopicDetailAdapter adapter, ArrayList images) {
        this.adapter = adapter;
        this.images = images;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(BaseTopicDetailAdapter.getContext(this.adapter), ImageViewerActivity.class);
        Bundle bundle = new Bundle();
        // The raw list is stored with putStringArrayList, so the viewer reads its entries as
        // strings.
        bundle.putStringArrayList("images", this.images);
        bundle.putInt("index", 0);
        intent.putExtras(bundle);
        // NEW_TASK lets startActivity work even when the adapter's context is not an Activity.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        BaseTopicDetailAdapter.getContext(this.adapter).startActivity(intent);
    }
}
