/*
 * Click handler for the gallery preview's back control: it finishes the adapter's activity and
 * then applies a fade transition, which must follow the finish call to take effect.
 */
package unnamed;

import android.view.View;

import com.garbera.mq.R;
import com.garbera.mq.view.adapter.gallery.GalleryPreviewAdapter;

public class PreviewBackClickListener implements View.OnClickListener {
    final GalleryPreviewAdapter adapter;

    public PreviewBackClickListener(GalleryPreviewAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View view) {
        GalleryPreviewAdapter.getActivity(this.adapter).finish();
        GalleryPreviewAdapter.getActivity(this.adapter).overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
    }
}
