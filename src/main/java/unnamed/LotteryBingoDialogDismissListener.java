/*
 * Closes the MqLotteryBingoDialog on click; no share listener is called and the clicked view is
 * not examined.
 */
package unnamed;

import android.view.View;

import com.garbera.mq.widget.dialog.MqLotteryBingoDialog;

public class LotteryBingoDialogDismissListener implements View.OnClickListener
{
    final MqLotteryBingoDialog dialog;

    public LotteryBingoDialogDismissListener(final MqLotteryBingoDialog dialog)
    {
        this.dialog = dialog;
    }

    @Override
    public void onClick(final View v)
    {
        this.dialog.dismiss();
    }
}
