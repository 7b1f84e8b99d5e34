/*
 * Forwards a click to the MqLotteryBingoDialog's share listener as onSharetoSina. When no share
 * listener is set, the click does nothing and the dialog stays open.
 */
package unnamed;

import android.view.View;

import com.garbera.mq.widget.dialog.MqLotteryBingoDialog;

public class LotteryBingoDialogSinaShareListener implements View.OnClickListener
{
    final MqLotteryBingoDialog dialog;

    public LotteryBingoDialogSinaShareListener(final MqLotteryBingoDialog dialog)
    {
        this.dialog = dialog;
    }

    @Override
    public void onClick(final View v)
    {
        if (MqLotteryBingoDialog.getShareListener(this.dialog) != null)
            MqLotteryBingoDialog.getShareListener(this.dialog).onSharetoSina();
    }
}
