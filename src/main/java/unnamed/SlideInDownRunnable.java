/*
 * Makes DynamicFragment's tip text visible, then plays a 1500 ms slide-in-down animation on it
 * with no delay, so the view is shown while it moves in.
 */
package unnamed;

import android.view.View;

import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;
import com.garbera.mq.view.fragment.group.DynamicFragment;

public class SlideInDownRunnable implements Runnable {
    final DynamicFragment fragment;

    public SlideInDownRunnable(DynamicFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        DynamicFragment.getTipText(this.fragment).setVisibility(View.VISIBLE);
        YoYo.with(Techniques.SlideInDown).duration(1500).delay(0).playOn(DynamicFragment.getTipText(this.fragment));
    }
}
