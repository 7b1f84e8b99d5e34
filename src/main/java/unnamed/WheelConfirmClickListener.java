package unnamed;

import android.view.View;

import com.garbera.mq.view.fragment.tools.WheelFragment;

/**
 * Stores the wheels' values in the goal, then hands the value and type to the host.
 */
public class WheelConfirmClickListener implements View.OnClickListener {
    final WheelFragment fragment;

    public WheelConfirmClickListener(WheelFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        WheelFragment.saveSelection(fragment);
        WheelFragment.getButtonClickListener(fragment).onButtonClick(v,
                WheelFragment.getSelectedValue(fragment), WheelFragment.getType(fragment));
    }
}
