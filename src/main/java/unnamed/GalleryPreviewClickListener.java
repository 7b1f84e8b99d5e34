/*
 * Opens the preview screen for the current selection. It sends the list that sortGalleries returns
 * in "allGallery", that list's size in "numSelected", and the maximum in "max". With nothing
 * selected, it shows a short toast instead.
 */
package unnamed;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.garbera.mq.data.model.CustomGallery;
import com.garbera.mq.view.activity.gallery.CustomGalleryActivity;
import com.garbera.mq.view.activity.gallery.GalleryPreviewActivity;
import com.garbera.mq.widget.toast.MqToast;

import java.util.ArrayList;

public class GalleryPreviewClickListener implements View.OnClickListener {
    final CustomGalleryActivity activity;
    public GalleryPreviewClickListener(CustomGalleryActivity activity){
        this.activity = activity;
    }
    @Override
    public void onClick(View v) {
        ArrayList<CustomGallery> selected = CustomGalleryActivity.getSelectedGalleries(activity);
        if(selected.size()>0){
            // The list returned by sortGalleries, not the original selection, is what gets sent,
            // so its size is sent as the selected count.
            ArrayList<CustomGallery> allGallery = CustomGalleryActivity.sortGalleries(activity, selected);
            Intent intent = new Intent(CustomGalleryActivity.getActivityContext(activity), GalleryPreviewActivity.class);
            intent.putExtra("allGallery",allGallery);
            intent.putExtra("numSelected",allGallery.size());
            intent.putExtra("max",CustomGalleryActivity.getMaxCount(activity));
            // The request code is shared with the single-pick preview.
            activity.startActivityForResult(intent,CustomGalleryActivity.REQUEST_PREVIEW_SELECTED);
        }else{
            // With an empty selection no screen is started, and only the toast appears.
            MqToast.makeText(CustomGalleryActivity.getActivityContext(activity), "还未选中照片哦", Toast.LENGTH_SHORT).show();
        }
    }
}
