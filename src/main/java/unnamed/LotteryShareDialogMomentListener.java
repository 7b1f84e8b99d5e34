/*
 * Calls onShareToWechatMoment on the MqLotteryShareDialog's share listener. There is no null
 * check, so a share listener must be set before this button can be clicked.
 */
package unnamed;

import android.view.View;

import com.garbera.mq.widget.dialog.MqLotteryShareDialog;

public class LotteryShareDialogMomentListener implements View.OnClickListener
{
    final MqLotteryShareDialog dialog;

    public LotteryShareDialogMomentListener(final MqLotteryShareDialog dialog)
    {
        this.dialog = dialog;
    }

    @Override
    public void onClick(final View v)
    {
        MqLotteryShareDialog.getShareListener(this.dialog).onShareToWechatMoment();
    }
}
