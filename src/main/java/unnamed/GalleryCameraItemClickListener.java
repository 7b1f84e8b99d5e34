/*
 * Handles taps on the gallery grid. The camera cell takes a picture; any other cell opens a
 * preview of all the adapter's data at that photo, along with the current selection count and the
 * maximum.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

import com.garbera.mq.view.activity.gallery.CustomGalleryActivity;

public class GalleryCameraItemClickListener implements AdapterView.OnItemClickListener {
    final CustomGalleryActivity activity;
    public GalleryCameraItemClickListener(CustomGalleryActivity activity){
        this.activity = activity;
    }
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if ((CustomGalleryActivity.getAdapter(activity).isShowCamera) && position == 0) {
            CustomGalleryActivity.takePicture(activity);
        } else {
            int numSelected = CustomGalleryActivity.getSelectedGalleries(activity).size();
            // When the camera cell sits at position 0, grid positions run one ahead of the data;
            // for example, tapping position 5 previews item 4.
            int targetPosition = CustomGalleryActivity.getAdapter(activity).isShowCamera ? position - 1 : position;
            CustomGalleryActivity.openPreview(activity, targetPosition, numSelected, CustomGalleryActivity.getMaxCount(activity),
                    CustomGalleryActivity.getAdapter(activity).getData(), CustomGalleryActivity.REQUEST_PREVIEW_ALL);
        }
    }
}
