/*
 * On each click of the bucket button, builds a new bucket popup from the gallery's buckets and
 * stores it on the activity. It passes a listener that swaps the arrow image and attaches one that
 * applies a picked bucket.
 */
package unnamed;

import android.view.View;

import com.garbera.mq.view.activity.gallery.CustomGalleryActivity;
import com.garbera.mq.widget.popwindow.BucketSelectWindow;

public class GalleryBucketClickListener implements View.OnClickListener {
    final CustomGalleryActivity activity;
    public GalleryBucketClickListener(CustomGalleryActivity activity ){
        this.activity = activity;
    }
    @Override
    public void onClick(View v) {
        CustomGalleryActivity.setBucketWindow(activity, new BucketSelectWindow(CustomGalleryActivity.getActivityContext(activity),
                CustomGalleryActivity.getBuckets(activity),
                CustomGalleryActivity.getBucketText(activity), new BucketWindowListener(this)));

        // The popup is stored before this call because BucketItemClickListener reads it back
        // through the activity in order to dismiss it.
        CustomGalleryActivity.getBucketWindow(activity).setOnItemClickListener(new BucketItemClickListener(this));
    }
}
