/*
 * Wheel change listener for TargetSettingActivity that records the new index for the integer or
 * decimal wheel, chosen by the type given at construction. It then toggles a hint view by
 * comparing the rebuilt weight with the start weight.
 */
package unnamed;

import android.view.View;
import antistatic.spinnerwheel.AbstractWheel;
import antistatic.spinnerwheel.OnWheelChangedListener;

import com.garbera.mq.R;
import com.garbera.mq.view.activity.goal.TargetSettingActivity;

public class TargetSettingDecimalWheelListener implements OnWheelChangedListener {
    final TargetSettingActivity activity;
    private int wheelType;
    
    public TargetSettingDecimalWheelListener(TargetSettingActivity act, int type) {
        activity = act;
        wheelType = type;
    }
    @Override
    public void onChanged(final AbstractWheel wheel, final int oldValue, final int newValue) {
        // Type 1 stores the integer index and type 2 the decimal index; any other type stores
        // nothing but still recomputes the hint from the current indexes.
        switch (wheelType) {
            case 1: {
                TargetSettingActivity.setIntWheelIndex(activity, newValue);
                break;
            }
            case 2: {
                TargetSettingActivity.setDecimalWheelIndex(activity, newValue);
                break;
            }
        }
        // Built the same way as in the confirm listener: when min weight and integer index are
        // numbers, 40, 15 and decimal index 3 give 55.3.
        final String weightstr = TargetSettingActivity.getMinWeight(activity) + TargetSettingActivity.getIntWheelIndex(activity) + "." + TargetSettingActivity.getDecimalWheelIndex(activity);
        // The hint is hidden when the picked weight is at or above the start
        // weight. Otherwise it is shown.
        if (Float.parseFloat(weightstr) >= TargetSettingActivity.getStartWeight(activity)) {
            activity.findViewById(R.id.btn_toast_2).setVisibility(View.GONE);
        }
        else {
            activity.findViewById(R.id.btn_toast_2).setVisibility(View.VISIBLE);
        }
    }
}
