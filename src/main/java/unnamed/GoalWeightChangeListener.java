package unnamed;

import antistatic.spinnerwheel.AbstractWheel;
import antistatic.spinnerwheel.OnWheelChangedListener;

import com.garbera.mq.view.fragment.tools.WheelFragment;

/**
 * Limits the tenths wheel again each time the goal weight's integer wheel moves. It is added after
 * the index listener, so the new index is already stored.
 */
public class GoalWeightChangeListener implements OnWheelChangedListener {
    final WheelFragment fragment;

    public GoalWeightChangeListener(WheelFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onChanged(AbstractWheel wheel, int oldValue, int newValue) {
        WheelFragment.updateSecondWheelRange(fragment);
    }
}
