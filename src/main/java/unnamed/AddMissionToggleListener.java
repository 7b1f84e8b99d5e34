/*
 * Each click flips the add-mission dialog's remind flag and sends a message to its handler. The
 * message is 2 when the flag was set and is being cleared, and 1 when it was clear and is being
 * set.
 */
package unnamed;

import android.view.View;

import com.garbera.mq.widget.dialog.MqAddMissionDialog;

public class AddMissionToggleListener implements View.OnClickListener
{
    final MqAddMissionDialog dialog;

    public AddMissionToggleListener(MqAddMissionDialog dialog)
    {
        this.dialog = dialog;
    }
    
    public void onClick(View view)
    {
      if (MqAddMissionDialog.isRemind2(dialog))
      {
    	dialog.handler.sendEmptyMessage(2);
    	MqAddMissionDialog.setRemind(dialog, false);
        return;
      }
      dialog.handler.sendEmptyMessage(1);
      MqAddMissionDialog.setRemind(dialog, true);
      return;
    }
}
