/*
 * Updates the add-mission dialog's reminder controls on the thread whose looper this handler was
 * created on, since the no-argument Handler constructor binds to the current thread's looper.
 * Message what 1 turns the reminder on and what 2 turns it off. Each case relabels the reminder
 * view, swaps its background drawable and flips which of the notice and time views is visible. Any
 * other what value is ignored.
 */
package unnamed;

import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.garbera.mq.R;
import com.garbera.mq.widget.dialog.MqAddMissionDialog;

public class AddMissionDialogHandler extends Handler
{
    final MqAddMissionDialog dialog;

    public AddMissionDialogHandler(final MqAddMissionDialog dialog)
    {
        super();
        this.dialog = dialog;
    }

    @Override
    public void handleMessage(final Message msg)
    {
        super.handleMessage(msg);
        switch (msg.what)
        {
            // Reminder on: the label becomes the close text, the notice view is shown
            // and the time view is removed.
            case 1:
                MqAddMissionDialog.getRemindView(this.dialog).setText("关闭");
                // setBackground exists only from API 16, so older devices fall back to
                // setBackgroundDrawable with the same drawable.
                if (Build.VERSION.SDK_INT < 16)
                    MqAddMissionDialog.getRemindView(this.dialog).setBackgroundDrawable(MqAddMissionDialog.getOwnerContext(this.dialog).getResources().getDrawable(R.drawable.pic_bf));
                else
                    MqAddMissionDialog.getRemindView(this.dialog).setBackground(MqAddMissionDialog.getOwnerContext(this.dialog).getResources().getDrawable(R.drawable.pic_bf));
                MqAddMissionDialog.getNoticeView(this.dialog).setVisibility(View.VISIBLE);
                MqAddMissionDialog.getTimeView(this.dialog).setVisibility(View.GONE);
                break;

            // Reminder off mirrors case 1: the open text and the other drawable are set, the
            // notice view is removed and the time view is shown again.
            case 2:
                MqAddMissionDialog.getRemindView(this.dialog).setText("打开");
                if (Build.VERSION.SDK_INT < 16)
                    MqAddMissionDialog.getRemindView(this.dialog).setBackgroundDrawable(MqAddMissionDialog.getOwnerContext(this.dialog).getResources().getDrawable(R.drawable.pic_c4));
                else
                    MqAddMissionDialog.getRemindView(this.dialog).setBackground(MqAddMissionDialog.getOwnerContext(this.dialog).getResources().getDrawable(R.drawable.pic_c4));
                MqAddMissionDialog.getNoticeView(this.dialog).setVisibility(View.GONE);
                MqAddMissionDialog.getTimeView(this.dialog).setVisibility(View.VISIBLE);
                break;
        }
    }
}
