/*
 * Commits the weight wheels. The weight is rebuilt from the two stored indexes, kept on the dialog
 * and handed to the callback if one is present, and then the dialog closes.
 */
package unnamed;

import android.view.View;

import com.garbera.mq.widget.dialog.MqWeightWheelDialog;

public class WeightWheelDialogConfirmListener implements View.OnClickListener
{
    final MqWeightWheelDialog dialog;

    public WeightWheelDialogConfirmListener(final MqWeightWheelDialog dialog)
    {
        this.dialog = dialog;
    }

    @Override
    public void onClick(final View v)
    {
        // For example, minWeight 30, whole index 25 and decimal index 4 give 30 + 25 + 0.4, about
        // 55.4 in float arithmetic.
        MqWeightWheelDialog.setWeight(this.dialog, MqWeightWheelDialog.getMinWeight(this.dialog) + MqWeightWheelDialog.getWeightIndex(this.dialog) + MqWeightWheelDialog.getDecimalIndex(this.dialog) * 0.1F);
        if (MqWeightWheelDialog.getCallBack(this.dialog) != null)
            MqWeightWheelDialog.getCallBack(this.dialog).refreshView(MqWeightWheelDialog.getWeight(this.dialog));
        this.dialog.dismiss();
    }

}
