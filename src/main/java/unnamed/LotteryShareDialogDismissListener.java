/*
 * Click listener that dismisses the MqLotteryShareDialog it holds; no share action is triggered.
 */
package unnamed;

import android.view.View;

import com.garbera.mq.widget.dialog.MqLotteryShareDialog;

public class LotteryShareDialogDismissListener implements View.OnClickListener
{
    final MqLotteryShareDialog dialog;

    public LotteryShareDialogDismissListener(final MqLotteryShareDialog dialog)
    {
        this.dialog = dialog;
    }

    @Override
    public void onClick(final View v)
    {
        this.dialog.dismiss();
    }
}
