/*
 * Stores a wheel's new index in the dialog. Each wheel has its own instance, and the mode chooses
 * which index that instance writes.
 */
package unnamed;

import antistatic.spinnerwheel.AbstractWheel;
import antistatic.spinnerwheel.OnWheelChangedListener;

import com.garbera.mq.widget.dialog.WeiduDialog;

public class WeiduWheelChangedListener implements OnWheelChangedListener {
    final WeiduDialog dialog;
    /**
     * Mode 4 writes the integer index and mode 5 writes the decimal index; the apply click
     * combines the two into the value.
     */
    private int mode;

    public WeiduWheelChangedListener(WeiduDialog dialog, int mode) {
        this.dialog = dialog;
        this.mode = mode;
    }

    @Override
    public void onChanged(AbstractWheel wheel, int oldValue, int newValue) {
        switch(mode) {
            // integer-part wheel
            case 4:
                WeiduDialog.setIntegerIndex(dialog, newValue);
                break;
            // decimal-part wheel
            case 5:
                WeiduDialog.setDecimalIndex(dialog, newValue);
                break;
            // Any other mode ignores changes.
            default:
                break;
        }
    }
}
