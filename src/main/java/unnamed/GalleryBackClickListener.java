/*
 * On the gallery screen, back closes the bucket popup if it is showing and finishes the activity
 * otherwise.
 */
package unnamed;

import android.view.View;

import com.garbera.mq.view.activity.gallery.CustomGalleryActivity;

public class GalleryBackClickListener implements View.OnClickListener {
    final CustomGalleryActivity activity;
    public GalleryBackClickListener(CustomGalleryActivity activity){
        this.activity = activity;
    }
    @Override
    public void onClick(View v) {
        // A null popup counts as not showing.
        if(CustomGalleryActivity.getBucketWindow(activity) != null && CustomGalleryActivity.getBucketWindow(activity).isShowing()){
            CustomGalleryActivity.getBucketWindow(activity).dismiss();
        }else {
            activity.finish();
        }

    }
}
