package unnamed;

import android.os.Handler;
import android.view.View;

import com.garbera.mq.widget.dialog.MqAddMissionDialog;

public class AddMissionToggleListener implements View.OnClickListener
{
    final MqAddMissionDialog dialog;

    public AddMissionToggleListener(MqAddMissionDialog dialog)
    {
        this.dialog = dialog;
    }
    
    /**
     * Flips the remind state. When isRemind2 is true it sends message 2 and clears the flag,
     * otherwise it sends 1 and sets it. The message is always sent before the flag changes.
     */
    public void onClick(View view)
    {
      if (MqAddMissionDialog.isRemind2(dialog))
      {
    	Handler localHandler2 = dialog.handler;
    	localHandler2.sendEmptyMessage(2);
    	MqAddMissionDialog.setRemind(dialog, false);
        return;
      }
      Handler localHandler1 = dialog.handler;
      localHandler1.sendEmptyMessage(1);
      MqAddMissionDialog.setRemind(dialog, true);
      return;
    }
}
