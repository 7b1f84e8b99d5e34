/*
 * Done button of the gallery preview: it returns the activity's gallery list under the extra
 * galleries with RESULT_OK (-1) and finishes the screen.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.garbera.mq.view.activity.gallery.GalleryPreviewActivity;

public class GalleryPreviewDoneListener implements View.OnClickListener {
    final GalleryPreviewActivity activity;

    public GalleryPreviewDoneListener(GalleryPreviewActivity galleryPreviewActivity) {
        this.activity = galleryPreviewActivity;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent();
        intent.putExtra("galleries", GalleryPreviewActivity.getGalleries(this.activity));
        this.activity.setResult(-1, intent);
        this.activity.finish();
    }
}
