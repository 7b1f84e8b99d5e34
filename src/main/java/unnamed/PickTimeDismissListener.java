/*
 * Closes the time picker on a click by turning off its touch handling and detaching its content
 * view from the parent, and passes no time on to anyone.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;

import com.garbera.mq.view.fragment.diary.PickTimeFragment;

public class PickTimeDismissListener implements View.OnClickListener {
    final PickTimeFragment fragment;

    public PickTimeDismissListener(PickTimeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        PickTimeFragment.setTouchEnabled(fragment, false);
        ((ViewGroup) PickTimeFragment.getContentView(fragment).getParent())
                .removeView(PickTimeFragment.getContentView(fragment));
    }
}
