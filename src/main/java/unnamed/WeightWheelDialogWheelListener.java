/*
 * One listener class serves both weight wheels, and the wheelField given at construction picks
 * which dialog index a wheel change updates. Only the index is stored here; the weight itself is
 * computed when the confirm button is pressed.
 */
package unnamed;

import antistatic.spinnerwheel.AbstractWheel;
import antistatic.spinnerwheel.OnWheelChangedListener;

import com.garbera.mq.widget.dialog.MqWeightWheelDialog;

public class WeightWheelDialogWheelListener implements OnWheelChangedListener
{
    /**
     * Any value other than 4 or 5 makes onChanged do nothing.
     */
    private int wheelField;
    final MqWeightWheelDialog dialog;

    public WeightWheelDialogWheelListener(final MqWeightWheelDialog dialog, final int wheelField)
    {
        this.dialog = dialog;
        this.wheelField = wheelField;
    }

    @Override
    public void onChanged(final AbstractWheel wheel, final int oldValue, final int newValue)
    {
        // 4 selects the whole-number wheel, 5 the decimal wheel
        switch (this.wheelField)
        {
            case 4:
                MqWeightWheelDialog.setWeightIndex(this.dialog, newValue);
                break;

            case 5:
                MqWeightWheelDialog.setDecimalIndex(this.dialog, newValue);
                break;
        }
    }
}
