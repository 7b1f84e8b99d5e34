/*
 * Toggles selection of the image shown in the preview. Adding is refused with a toast once the
 * selected count reaches the maximum, while removing is always allowed. Otherwise it updates the
 * count, the item's pick index, its flag, the button and the count label, then posts a
 * SelectImageEvent with the item.
 */
package unnamed;

import android.view.View;
import android.widget.Toast;

import com.garbera.mq.data.model.CustomGallery;
import com.garbera.mq.event.gallery.SelectImageEvent;
import com.garbera.mq.view.activity.gallery.GalleryPreviewActivity;
import com.garbera.mq.widget.toast.MqToast;

import de.greenrobot.event.EventBus;

public class GalleryPreviewSelectListener implements View.OnClickListener {
    final GalleryPreviewActivity activity;

    public GalleryPreviewSelectListener(GalleryPreviewActivity galleryPreviewActivity) {
        this.activity = galleryPreviewActivity;
    }

    @Override
    public void onClick(View view) {
        boolean selected = false;
        // A click is blocked only when the item is unselected and the count is already at or above
        // the maximum. For example, with a maximum of 9 and 9 selected, a new pick shows the toast
        // but deselecting still works.
        if (!(GalleryPreviewActivity.getCurrentGallery(this.activity).isSeleted
                || GalleryPreviewActivity.getSelectedCount(this.activity) < GalleryPreviewActivity.getMaxCount(this.activity))) {
            MqToast
                    .makeText(GalleryPreviewActivity.getActivityContext(this.activity),
                            "最多只能选择" + GalleryPreviewActivity.getMaxCount(this.activity) + "张照片",
                            Toast.LENGTH_SHORT)
                    .show();
        } else {
            if (GalleryPreviewActivity.getCurrentGallery(this.activity).isSeleted) {
                GalleryPreviewActivity.decrementSelectedCount(this.activity);
                // A deselected item gets index -1, which sorts it before any picked item.
                GalleryPreviewActivity.getCurrentGallery(this.activity).index_selected = -1;
            } else {
                GalleryPreviewActivity.incrementSelectedCount(this.activity);
                // A new pick is numbered one past the size of the activity's selected list.
                GalleryPreviewActivity.getCurrentGallery(this.activity).index_selected = this.activity.getSelected().size() + 1;
            }
            CustomGallery currentGallery = GalleryPreviewActivity.getCurrentGallery(this.activity);
            if (!GalleryPreviewActivity.getCurrentGallery(this.activity).isSeleted) {
                // The flag is flipped from its old value, which is read here before the next line
                // overwrites it.
                selected = true;
            }
            currentGallery.isSeleted = selected;
            GalleryPreviewActivity.getSelectButton(this.activity).setSelected(GalleryPreviewActivity.getCurrentGallery(this.activity).isSeleted);
            GalleryPreviewActivity.getSelectedCountText(this.activity).setText("选择"
                    + GalleryPreviewActivity.getSelectedCount(this.activity) + "/"
                    + GalleryPreviewActivity.getMaxCount(this.activity));
            EventBus.getDefault().post(new SelectImageEvent(GalleryPreviewActivity.getCurrentGallery(this.activity)));
        }
    }
}
