/*
 * Plays a 2000 ms slide-out-up animation on DynamicFragment's tip text; unlike the slide-in
 * runnable it does not change the view's visibility.
 */
package unnamed;

import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;
import com.garbera.mq.view.fragment.group.DynamicFragment;

public class SlideOutUpRunnable implements Runnable {
    final DynamicFragment fragment;

    public SlideOutUpRunnable(DynamicFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        YoYo.with(Techniques.SlideOutUp).duration(2000).delay(0).playOn(DynamicFragment.getTipText(this.fragment));
    }
}
