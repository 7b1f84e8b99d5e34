package unnamed;

import antistatic.spinnerwheel.AbstractWheel;
import antistatic.spinnerwheel.OnWheelChangedListener;

import com.garbera.mq.view.fragment.tools.WheelFragment;

/**
 * Highlights the light, medium or heavy label of the wheel's current item.
 */
public class ActivityIntensityListener implements OnWheelChangedListener {
    final WheelFragment fragment;

    public ActivityIntensityListener(WheelFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onChanged(AbstractWheel wheel, int oldValue, int newValue) {
        WheelFragment.highlightActivity(fragment, newValue);
    }
}
