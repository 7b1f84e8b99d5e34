/*
 * Loads the gallery items, stores them on the activity and hands them to the adapter. It updates
 * the empty view last, so the empty state reflects the loaded data.
 */
package unnamed;

import com.garbera.mq.view.activity.gallery.CustomGalleryActivity;

public class GalleryLoadRunnable implements Runnable {
    final CustomGalleryActivity activity;
    public GalleryLoadRunnable(CustomGalleryActivity activity){
        this.activity = activity;
    }
    @Override
    public void run() {
        CustomGalleryActivity.setGalleries(activity, CustomGalleryActivity.loadGalleries(activity));
        CustomGalleryActivity.getAdapter(activity).addAll(CustomGalleryActivity.getGalleries(activity));
        CustomGalleryActivity.updateEmptyView(activity);
    }
}
