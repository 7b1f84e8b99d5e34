/*
 * Holds the single image view of one cell in the one-image adapter, tied to that adapter.
 */
package unnamed;

import android.widget.ImageView;

import com.garbera.mq.view.adapter.gallery.OneImageAdapter;

public class OneImageHolder {
    final OneImageAdapter adapter;
    public ImageView image;

    public OneImageHolder(OneImageAdapter adapter) {
        this.adapter = adapter;
    }
}
