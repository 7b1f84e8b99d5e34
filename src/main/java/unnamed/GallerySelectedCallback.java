/*
 * Receives the remaining pick count from the gallery adapter, stores it, and updates the preview
 * label with the selected count, which is the maximum minus the remaining count; for example, a
 * maximum of 9 with 4 remaining shows 5.
 */
package unnamed;

import com.garbera.mq.view.activity.gallery.CustomGalleryActivity;
import com.garbera.mq.view.adapter.gallery.GalleryAdapter;

public class GallerySelectedCallback implements GalleryAdapter.SelectedCallBack {
    final CustomGalleryActivity activity;
    public GallerySelectedCallback(CustomGalleryActivity activity){
        this.activity = activity;
    }

    @Override
    public void onCallBack(int num) {
        CustomGalleryActivity.setRemainNum(activity, num);
        CustomGalleryActivity.updatePreviewText(activity, CustomGalleryActivity.getMaxCount(activity)
                - CustomGalleryActivity.getRemainNum(activity));
    }
}
