/*
 * Advances the image carousel one page each time it receives a message, and goes back to the first
 * page after the last one. Nothing happens while the carousel has no adapter or fewer than two
 * pages.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import com.garbera.mq.widget.imagecycle.ImageCycleView;

public class CarouselHandler extends Handler {
    final ImageCycleView view;

    public CarouselHandler(ImageCycleView view) {
        this.view = view;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        if (ImageCycleView.getPagerAdapter(view) == null) {
            return;
        }

        int itemCount = ImageCycleView.getPagerAdapter(view).getCount();
        // Paging goes through the indicator rather than the pager directly. With 4 pages and page
        // 3 showing, the next target is 0.
        if (ImageCycleView.getPagerAdapter(view).getCount() > 1) {
            int currentItem = ImageCycleView.getViewPager(view).getCurrentItem();

            // wrap around to the first page after the last one
            if (currentItem + 1 == itemCount) {
                ImageCycleView.getIndicator(view).setCurrentItem(0, true);
            } else {
                ImageCycleView.getIndicator(view).setCurrentItem(currentItem + 1, true);
            }
        }
    }
}
