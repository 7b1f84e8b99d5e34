/*
 * Keeps the preview screen in step with the pager. On each page selection it records the position
 * and the current item, then updates the title, the select button and the selection count. Scroll
 * callbacks are ignored.
 */
package unnamed;

import android.support.v4.view.ViewPager;

import com.garbera.mq.view.activity.gallery.GalleryPreviewActivity;

public class GalleryPreviewPageListener implements ViewPager.OnPageChangeListener {
    final GalleryPreviewActivity activity;

    public GalleryPreviewPageListener(GalleryPreviewActivity galleryPreviewActivity) {
        this.activity = galleryPreviewActivity;
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        GalleryPreviewActivity.setCurrentPosition(this.activity, position);
        // The position is stored first because the item, title and button below all read it back.
        GalleryPreviewActivity.setCurrentGallery(this.activity,
                GalleryPreviewActivity.getGalleries(this.activity).get(GalleryPreviewActivity.getCurrentPosition(this.activity)));
        // The title is one-based: position 0 of 12 items shows 1/12.
        GalleryPreviewActivity.getTitleBar(this.activity).setTitle(
                (GalleryPreviewActivity.getCurrentPosition(this.activity) + 1) + "/"
                        + GalleryPreviewActivity.getGalleries(this.activity).size());
        GalleryPreviewActivity.getSelectButton(this.activity)
                .setSelected(GalleryPreviewActivity.getCurrentGallery(this.activity).isSeleted);
        // Shows picked over maximum; for example, 3 picked with a limit of 9 reads 选择3/9.
        GalleryPreviewActivity.getSelectedCountText(this.activity).setText("选择"
                + GalleryPreviewActivity.getSelectedCount(this.activity) + "/"
                + GalleryPreviewActivity.getMaxCount(this.activity));
    }
}
