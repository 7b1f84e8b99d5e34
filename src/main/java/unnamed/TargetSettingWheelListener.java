/*
 * Listener for the integer weight wheel that stores the new index on TargetSettingActivity and
 * then refreshes the decimal wheel.
 */
package unnamed;

import antistatic.spinnerwheel.AbstractWheel;
import antistatic.spinnerwheel.OnWheelChangedListener;

import com.garbera.mq.view.activity.goal.TargetSettingActivity;

public class TargetSettingWheelListener implements OnWheelChangedListener {
    final TargetSettingActivity activity;
    
    public TargetSettingWheelListener(TargetSettingActivity act) {
        activity = act;
    }
    @Override
    public void onChanged(final AbstractWheel wheel, final int oldValue, final int newValue) {
        // The index is stored first, so refreshDecimalWheel sees the new selection if it reads
        // that index.
        TargetSettingActivity.setIntWheelIndex(activity, newValue);
        TargetSettingActivity.refreshDecimalWheel(activity);
    }
}
