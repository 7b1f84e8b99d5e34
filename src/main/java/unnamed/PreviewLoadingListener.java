/*
 * Image load listener for a preview page: when loading starts it puts the adapter's placeholder
 * bitmap into the page's photo view, then lets the base listener run, so the placeholder shows
 * until the real image arrives.
 */
package unnamed;

import android.view.View;

import com.garbera.mq.view.adapter.gallery.GalleryPreviewAdapter;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

import uk.co.senab.photoview.PhotoView;

public class PreviewLoadingListener extends SimpleImageLoadingListener {


    final GalleryPreviewAdapter adapter;
    final PhotoView photoView;

    public PreviewLoadingListener(GalleryPreviewAdapter adapter, PhotoView photoView) {
        this.adapter = adapter;
        this.photoView = photoView;
    }


    @Override
    public void onLoadingStarted(String imageUri, View view) {
        this.photoView.setImageBitmap(GalleryPreviewAdapter.getPlaceholderBitmap(this.adapter));
        super.onLoadingStarted(imageUri, view);

    }
}
