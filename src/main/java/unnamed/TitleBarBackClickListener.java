/*
 * Back button handler for the title bar.
 */
package unnamed;

import android.view.View;

import com.garbera.mq.view.base.TitleBar;

public class TitleBarBackClickListener implements View.OnClickListener {

    final TitleBar bar;

    public TitleBarBackClickListener(TitleBar bar) {
        this.bar = bar;
    }

    @Override
    public void onClick(View v) {
        // It tries the activity's normal back handling first. If that throws, it finishes the
        // activity, and a second failure is only printed.
        try {
            TitleBar.getActivity(bar).onBackPressed();
        } catch (Exception e) {
            e.printStackTrace();
            try {
                TitleBar.getActivity(bar).finish();
            } catch (Exception e1) {
                e1.printStackTrace();
            }
        }
    }
}
