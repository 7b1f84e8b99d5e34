/*
 * Image load listener for a gallery cell that shows the adapter's placeholder bitmap in the cell's
 * image view as soon as loading starts, so the cell does not keep showing its previous picture.
 */
package unnamed;

import android.view.View;

import com.garbera.mq.view.adapter.gallery.GalleryAdapter;
import com.garbera.mq.view.adapter.gallery.GalleryAdapter.ViewHolder;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

public class GalleryLoadingListener extends SimpleImageLoadingListener {


    final GalleryAdapter adapter;
    final ViewHolder holder;

    public GalleryLoadingListener(GalleryAdapter adapter, ViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }


    @Override
    public void onLoadingStarted(String imageUri, View view) {
        this.holder.imageView.setImageBitmap(this.adapter.getPlaceholderBitmap());
        super.onLoadingStarted(imageUri, view);

    }
}
