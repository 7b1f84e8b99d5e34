/*
 * Stores each wheel's new position in the wheel dialog, matched by view id. No callback fires
 * here; the stored indexes are read later by the right-button handler.
 */
package unnamed;

import antistatic.spinnerwheel.AbstractWheel;
import antistatic.spinnerwheel.OnWheelChangedListener;

import com.garbera.mq.R;
import com.garbera.mq.widget.dialog.BottomWheelDialog;

public class BottomWheelChangeListener implements OnWheelChangedListener {
    final BottomWheelDialog dialog;

    private BottomWheelChangeListener(BottomWheelDialog dialog) {
        this.dialog = dialog;
    }

    /**
     * The tag argument only selects this constructor and is never read.
     */
    public BottomWheelChangeListener(BottomWheelDialog dialog, BottomWheelAccessTag tag) {
        this(dialog);
    }

    public void onChanged(AbstractWheel wheel, int oldValue, int newValue)
    {
        switch (wheel.getId())
        {
        case R.id.first_wheel:
            BottomWheelDialog.setFirstIndex(dialog, newValue);
            break;
        case R.id.second_wheel:
            BottomWheelDialog.setSecondIndex(dialog, newValue);
            break;
        case R.id.third_wheel:
            BottomWheelDialog.setThirdIndex(dialog, newValue);
            break;
        // Changes from a view with any other id are ignored.
        default:
            break;
        }
    }
}
