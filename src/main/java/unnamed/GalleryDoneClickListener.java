/*
 * Ends the gallery pick by returning the sdcard paths of the selected items as a string array
 * under "all_path" with RESULT_OK. If the bucket popup is open, the click only closes it.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.garbera.mq.data.model.CustomGallery;
import com.garbera.mq.view.activity.gallery.CustomGalleryActivity;

import java.util.ArrayList;

public class GalleryDoneClickListener implements View.OnClickListener {
    final CustomGalleryActivity activity;
    public GalleryDoneClickListener(CustomGalleryActivity activity){
        this.activity = activity;
    }
    @Override
    public void onClick(View v) {
        if(CustomGalleryActivity.getBucketWindow(activity) != null && CustomGalleryActivity.getBucketWindow(activity).isShowing()){
            CustomGalleryActivity.getBucketWindow(activity).dismiss();
        }else{
            ArrayList<CustomGallery> selected = CustomGalleryActivity.getSelectedGalleries(activity);
            // Selected items are sorted by sortGalleries before their paths are collected.
            CustomGalleryActivity.sortGalleries(activity, selected);

            // An empty selection still returns RESULT_OK, with a zero-length array.
            int length = selected.size();
            String images[] = new String[length];
            for (int i = 0; i < length; i++)
                images[i] = selected.get(i).sdcardPath;
            // The paths keep the list's order after sorting.
            Intent data = new Intent().putExtra("all_path", images);

            // The result is set before finish so that the caller receives the paths.
            activity.setResult(Activity.RESULT_OK, data);
            activity.finish();
        }
    }
}
