package unnamed;

import android.view.View;

import com.garbera.mq.view.fragment.tools.WheelFragment;

/**
 * Tells the host that the picker was cancelled; the goal is left unchanged.
 */
public class CancelClickListener2 implements View.OnClickListener {
    final WheelFragment fragment;

    public CancelClickListener2(WheelFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        WheelFragment.getButtonClickListener(fragment).onButtonClick(v, null,
                WheelFragment.getType(fragment));
    }
}
