/*
 * One instance per wheel, told apart by the number given at construction; each change stores that
 * wheel's new position in the fragment.
 */
package unnamed;

import antistatic.spinnerwheel.AbstractWheel;
import antistatic.spinnerwheel.OnWheelChangedListener;

import com.garbera.mq.view.fragment.tools.WheelFragment;

/**
 * Keeps the picker's index of one wheel: 1 for the first wheel, 2 for the second.
 */
public class WheelIndexListener implements OnWheelChangedListener {
    final WheelFragment fragment;
    final int wheel;

    public WheelIndexListener(WheelFragment fragment, int wheel) {
        this.fragment = fragment;
        this.wheel = wheel;
    }

    @Override
    public void onChanged(AbstractWheel abstractWheel, int oldValue, int newValue) {
        if (wheel == 1) {
            WheelFragment.setFirstIndex(fragment, newValue);
        } else {
            WheelFragment.setSecondIndex(fragment, newValue);
        }
    }
}
