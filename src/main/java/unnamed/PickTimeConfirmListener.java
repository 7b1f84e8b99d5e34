/*
 * Confirms the picked time. It passes the fragment's current hour and minute to the button-click
 * listener, then turns off touch handling and removes the picker's content view from its parent.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;

import com.garbera.mq.view.fragment.diary.PickTimeFragment;

public class PickTimeConfirmListener implements View.OnClickListener {
    final PickTimeFragment fragment;

    public PickTimeConfirmListener(PickTimeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View arg0) {
        // With no button-click listener set, the click does nothing and the picker stays on
        // screen.
        if (PickTimeFragment.getButtonClickListener(fragment) != null) {
            PickTimeFragment
                    .getButtonClickListener(fragment)
                    .onButtonClick(PickTimeFragment.getHour(fragment),
                            PickTimeFragment.getMinute(fragment));
            PickTimeFragment.setTouchEnabled(fragment, false);
            ((ViewGroup) PickTimeFragment.getContentView(fragment).getParent())
                    .removeView(PickTimeFragment.getContentView(fragment));
        }
    }
}
