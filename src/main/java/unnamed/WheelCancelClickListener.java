package unnamed;

import android.view.View;

import com.garbera.mq.view.fragment.tools.WheelFragment;

/**
 * Tells the host that the picker was cancelled; the goal is left unchanged.
 */
public class WheelCancelClickListener implements View.OnClickListener {
    final WheelFragment fragment;

    public WheelCancelClickListener(WheelFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        WheelFragment.getButtonClickListener(fragment).onButtonClick(v, null,
                WheelFragment.getType(fragment));
    }
}
