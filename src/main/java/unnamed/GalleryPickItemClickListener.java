/*
 * Handles taps on the gallery grid. The camera cell takes a picture. Any other cell stores its
 * path as the image URI, then opens a one-item preview for the single-pick select type or starts
 * cropping for any other type.
 */
package unnamed;

import android.net.Uri;
import android.view.View;
import android.widget.AdapterView;

import com.garbera.mq.data.model.CustomGallery;
import com.garbera.mq.view.activity.gallery.CustomGalleryActivity;
import com.garbera.mq.view.activity.gallery.SelectType;

import java.util.ArrayList;

public class GalleryPickItemClickListener implements AdapterView.OnItemClickListener {
    final CustomGalleryActivity activity;
    public GalleryPickItemClickListener(CustomGalleryActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if ((CustomGalleryActivity.getAdapter(activity).isShowCamera) && position == 0) {
            CustomGalleryActivity.takePicture(activity);
        } else {
            // When the camera cell is shown, one is subtracted from the position; for example,
            // position 3 maps to adapter item 2.
            int index = CustomGalleryActivity.getAdapter(activity).isShowCamera ? position - 1 : position;
            CustomGallery gallery = CustomGalleryActivity.getAdapter(activity).getItem(index);

            Uri uri = Uri.parse(gallery.sdcardPath);
            // The URI is stored before the branch below, so both branches see it.
            CustomGalleryActivity.setImageUri(activity, uri);
            if(CustomGalleryActivity.getSelectType(activity) == SelectType.SELECT_PIC_SINGLE){
                ArrayList<CustomGallery> list = new ArrayList<CustomGallery>();
                // Clears the flag on every loaded gallery so only the tapped one is marked. The
                // preview then gets index 0, one selected and a maximum of 1.
                for(CustomGallery g:CustomGalleryActivity.getGalleries(activity)){
                    g.isSeleted = false;
                }
                gallery.isSeleted = true;
                list.add(gallery);
                CustomGalleryActivity.openPreview(activity, 0,1,1,list, CustomGalleryActivity.REQUEST_PREVIEW_SELECTED);

            }else {
                // Other select types go straight to cropping and leave the selection flags
                // unchanged.
                CustomGalleryActivity.cropPicture(activity);
            }
        }
    }
}
