/*
 * Remembers one carousel page's index and forwards a click on that page to the adapter's
 * image-click listener, along with the clicked view.
 */
package unnamed;

import android.view.View;

class ImageCyclePageClickListener implements View.OnClickListener {
    final ImageCyclePagerAdapter adapter;
    final int position;

    ImageCyclePageClickListener(ImageCyclePagerAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        adapter.listener.onImageClick(position, v);
    }
}
