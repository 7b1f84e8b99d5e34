/*
 * Click listener that dismisses the MqLotteryDialog it holds, whatever view was clicked.
 */
package unnamed;

import android.view.View;

import com.garbera.mq.widget.dialog.MqLotteryDialog;

public class LotteryDialogDismissListener implements View.OnClickListener
{
    final MqLotteryDialog dialog;

    public LotteryDialogDismissListener(final MqLotteryDialog dialog)
    {
        this.dialog = dialog;
    }

    @Override
    public void onClick(final View v)
    {
        this.dialog.dismiss();
    }
}
