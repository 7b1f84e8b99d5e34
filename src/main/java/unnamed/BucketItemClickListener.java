/*
 * Applies a bucket picked in the gallery's bucket popup. It marks only buckets with that name as
 * selected, recomputes the remaining pick count, fills the gallery adapter with the bucket's items
 * and closes the popup. It reaches the gallery screen through the activity held by the
 * GalleryBucketClickListener that created it, so that listener must already have stored the popup
 * on the activity.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

import com.garbera.mq.data.model.GalleryBucket;
import com.garbera.mq.view.activity.gallery.CustomGalleryActivity;

class BucketItemClickListener implements AdapterView.OnItemClickListener {
    /**
     * Gives access to the gallery activity.
     */
    final GalleryBucketClickListener clickListener;
    BucketItemClickListener(GalleryBucketClickListener clickListener){
        this.clickListener = clickListener;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {

        // The bucket is looked up by the clicked position, so the popup rows must be in the same
        // order as getBuckets.
        GalleryBucket curBucket = CustomGalleryActivity.getBuckets(clickListener.activity).get(position);

        for (GalleryBucket bucket : CustomGalleryActivity
                .getBuckets(clickListener.activity)) {
            // Buckets are matched by name, so several buckets that share a name would all be
            // marked selected.
            if (bucket.getName().equals(curBucket.getName())) {
                bucket.isSelected = true;
            } else {
                bucket.isSelected = false;
            }
        }
        // Remaining equals the maximum minus the count already selected; for example, a maximum of
        // 9 with 3 selected leaves 6, and the adapter is given that value.
        CustomGalleryActivity.setRemainNum(clickListener.activity, CustomGalleryActivity.getMaxCount(clickListener.activity)
                - CustomGalleryActivity.getSelectedGalleries(clickListener.activity).size());
        CustomGalleryActivity.getAdapter(clickListener.activity).setRemainNum(CustomGalleryActivity.getRemainNum(clickListener.activity));
        CustomGalleryActivity.getBucketText(clickListener.activity)
                .setText(curBucket.getName());
        CustomGalleryActivity.getAdapter(clickListener.activity).addAll(curBucket.getGalleries());
        // The camera cell is shown only when the bucket at position 0 is chosen.
        CustomGalleryActivity.getAdapter(clickListener.activity).isShowCamera = position == 0;
        CustomGalleryActivity.getBucketWindow(clickListener.activity).dismiss();
    }
}
