/*
 * Ties the select-all checkbox of MessageActivity to its edit state. The checked state is passed
 * to setAllSelected and then to setEditBarVisible, and the message adapter is told to redraw so
 * the rows show the new selection.
 */
package unnamed;

import android.widget.CompoundButton;

import com.garbera.mq.view.activity.message.MessageActivity;

public class MessageActivityCheckedListener implements CompoundButton.OnCheckedChangeListener {

    final MessageActivity activity;

    public MessageActivityCheckedListener( MessageActivity activity ) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged( CompoundButton buttonView, boolean isChecked ) {
        MessageActivity.setAllSelected( activity, isChecked );
        MessageActivity.setEditBarVisible( activity, isChecked );
        MessageActivity.getMessageAdapter( activity ).notifyDatasetChanged();
    }

}
