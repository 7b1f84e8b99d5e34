/*
 * Raw Comparator that orders CustomGallery items by ascending index_selected, the pick number
 * given on selection. Deselected items carry -1 and so sort ahead of picked ones. Passing any
 * other type throws ClassCastException at the cast.
 */
package unnamed;

import com.garbera.mq.data.model.CustomGallery;
import com.garbera.mq.view.activity.gallery.CustomGalleryActivity;

import java.util.Comparator;

public class GalleryIndexComparator implements Comparator {
    final CustomGalleryActivity activity;

    public GalleryIndexComparator(CustomGalleryActivity customGalleryActivity) {
        this.activity = customGalleryActivity;
    }

    @Override
    public int compare(Object obj, Object obj2) {
        return compareIndex((CustomGallery) obj, (CustomGallery) obj2);
    }

    public int compareIndex(CustomGallery customGallery, CustomGallery customGallery2) {
        return customGallery.index_selected.compareTo(customGallery2.index_selected);
    }
}
