/*
 * Tap listener for a preview photo: a tap anywhere on the image finishes the adapter's activity
 * with a fade transition, the same exit as the back control; the tap coordinates are ignored.
 */
package unnamed;

import android.view.View;

import com.garbera.mq.R;
import com.garbera.mq.view.adapter.gallery.GalleryPreviewAdapter;

import uk.co.senab.photoview.PhotoViewAttacher.OnPhotoTapListener;

public class PreviewPhotoTapListener implements OnPhotoTapListener {
    final GalleryPreviewAdapter adapter;

    public PreviewPhotoTapListener(GalleryPreviewAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onPhotoTap(View view, float v, float v2) {
        GalleryPreviewAdapter.getActivity(this.adapter).finish();
        GalleryPreviewAdapter.getActivity(this.adapter).overridePendingTransition(R.anim.fade_in, R.anim.fade_out);

    }


}
