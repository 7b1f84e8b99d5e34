/*
 * Click handler for one gallery cell; it forwards that cell's image entry and view holder to the
 * adapter's changeSelection, so all selection logic stays in the adapter.
 */
package unnamed;

import android.view.View;

import com.garbera.mq.data.model.CustomGallery;
import com.garbera.mq.view.adapter.gallery.GalleryAdapter;
import com.garbera.mq.view.adapter.gallery.GalleryAdapter.ViewHolder;

public class GalleryItemClickListener implements View.OnClickListener {
    final ViewHolder holder;
    final GalleryAdapter adapter;
    final CustomGallery gallery;

    public GalleryItemClickListener(GalleryAdapter adapter, CustomGallery gallery, ViewHolder holder) {
        this.adapter = adapter;
        this.gallery = gallery;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        this.adapter.changeSelection(this.gallery, this.holder);
    }
}
