/*
 * Swaps the arrow image on the gallery screen as the bucket popup opens and closes. The
 * select-state drawable shows while the popup is up, and the plain drawable returns when it is
 * dismissed.
 */
package unnamed;

import com.garbera.mq.R;
import com.garbera.mq.view.activity.gallery.CustomGalleryActivity;
import com.garbera.mq.widget.popwindow.BucketSelectWindow;

class BucketWindowListener implements BucketSelectWindow.IShowListener {
    /**
     * Gives access to the gallery activity through the click listener that built the popup.
     */
    final GalleryBucketClickListener clickListener;
    BucketWindowListener(GalleryBucketClickListener clickListener){
        this.clickListener = clickListener;
    }

    @Override
    public void show() {
        CustomGalleryActivity.getArrowImage(clickListener.activity).setImageResource(
                R.drawable.album_status_select_bg);
    }

    @Override
    public void dismiss() {
        CustomGalleryActivity.getArrowImage(clickListener.activity).setImageResource(R.drawable.album_status);
    }
}
