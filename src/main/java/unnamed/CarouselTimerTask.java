/*
 * Runs on a timer thread and posts message 1 to the carousel's handler, so the page change happens
 * on that handler's thread.
 */
package unnamed;

import com.garbera.mq.widget.imagecycle.ImageCycleView;

import java.util.TimerTask;

public class CarouselTimerTask extends TimerTask {
    final ImageCycleView view;

    public CarouselTimerTask(ImageCycleView view) {
        this.view = view;
    }

    @Override
    public void run() {
        view.handler.sendEmptyMessage(1);
    }
}
