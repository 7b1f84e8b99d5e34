/*
 * Records wheel turns in the time picker. Wheel id 1 stores the new value as the hour, id 2 stores
 * it as the minute, and any other id is ignored.
 */
package unnamed;

import antistatic.spinnerwheel.AbstractWheel;
import antistatic.spinnerwheel.OnWheelChangedListener;

import com.garbera.mq.view.fragment.diary.PickTimeFragment;

public class PickTimeWheelListener implements OnWheelChangedListener {
    final PickTimeFragment fragment;
    private int wheelId;

    public PickTimeWheelListener(PickTimeFragment fragment, int wheelId) {
        this.fragment = fragment;
        this.wheelId = wheelId;
    }

    @Override
    public void onChanged(AbstractWheel wheel, int oldValue, int newValue) {
        // newValue is stored as given. PickTimeConfirmListener later reads these fields as the
        // hour and the minute.
        switch (wheelId) {
            case 1:
                PickTimeFragment.setHour(fragment, newValue);
                break;
            case 2:
                PickTimeFragment.setMinute(fragment, newValue);
                break;
        }
    }
}
