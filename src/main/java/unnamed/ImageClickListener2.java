package unnamed;

import android.view.View;

/**
 * Reports clicks with the position the page had when it was created.
 */
class ImageClickListener2 implements View.OnClickListener {
    final ImageCyclePagerAdapter adapter;
    final int position;

    ImageClickListener2(ImageCyclePagerAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        adapter.listener.onImageClick(position, v);
    }
}
