/*
 * Reset button. It reports a weight of 0 to the callback, when one is set, without changing the
 * weight or the indexes stored on the dialog, and then closes the dialog.
 */
package unnamed;

import android.view.View;

import com.garbera.mq.widget.dialog.MqWeightWheelDialog;

public class WeightWheelDialogResetListener implements View.OnClickListener
{
    final MqWeightWheelDialog dialog;

    public WeightWheelDialogResetListener(final MqWeightWheelDialog dialog)
    {
        this.dialog = dialog;
    }

    @Override
    public void onClick(final View v)
    {
        if (MqWeightWheelDialog.getCallBack(this.dialog) != null)
            MqWeightWheelDialog.getCallBack(this.dialog).refreshView(0.0F);
        this.dialog.dismiss();
    }
}
