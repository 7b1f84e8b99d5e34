/*
 * Cancel listener for the weight wheel dialog: it closes the dialog without reporting a weight.
 */
package unnamed;

import android.view.View;

import com.garbera.mq.widget.dialog.MqWeightWheelDialog;

public class WeightWheelDialogDismissListener implements View.OnClickListener
{
    final MqWeightWheelDialog dialog;

    public WeightWheelDialogDismissListener(final MqWeightWheelDialog dialog)
    {
        this.dialog = dialog;
    }

    @Override
    public void onClick(final View v)
    {
        this.dialog.dismiss();
    }
}
