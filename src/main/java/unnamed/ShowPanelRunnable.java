/*
 * Reveals the fragment's sync banner with a 1500 ms slide-down and acts as the counterpart of
 * HidePanelSyncRunnable.
 */
package unnamed;

import android.view.View;

import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;
import com.garbera.mq.view.fragment.home.RecordFragment;

public class ShowPanelRunnable implements Runnable {

    final RecordFragment fragment;

    public ShowPanelRunnable(RecordFragment recordFragment) {
        this.fragment = recordFragment;
    }

    @Override
    public void run() {
        // Visibility is set first because the hide step leaves the banner GONE, and a GONE view
        // would not show the slide.
        RecordFragment.getSyncBanner(fragment).setVisibility(View.VISIBLE);
        YoYo.with(Techniques.SlideInDown).duration(1500).delay(0).playOn(
                RecordFragment.getSyncBanner(fragment));
    }

}
