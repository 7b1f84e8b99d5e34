/*
 * Closes the time picker on cancel by turning off its touch handling and removing its content view
 * from that view's parent, without reporting any time.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;

import com.garbera.mq.view.fragment.diary.PickTimeFragment;

public class PickTimeCancelListener implements View.OnClickListener {
    final PickTimeFragment fragment;

    public PickTimeCancelListener(PickTimeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        PickTimeFragment.setTouchEnabled(fragment, false);
        ((ViewGroup) PickTimeFragment.getContentView(fragment).getParent())
                .removeView(PickTimeFragment.getContentView(fragment));
    }
}
