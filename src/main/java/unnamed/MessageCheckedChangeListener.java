/*
 * Copies a checkbox's new checked state into the selection flag of the message at the stored
 * position, then notifies MessageAdapter so it can update its selection.
 */
package unnamed;

import android.widget.CompoundButton;

import com.garbera.mq.view.adapter.message.MessageAdapter;

public class MessageCheckedChangeListener implements CompoundButton.OnCheckedChangeListener
{
    final MessageAdapter adapter;
    /**
     * Fixed at construction, so the listener always targets the same list index.
     */
    final int position;

    public MessageCheckedChangeListener(MessageAdapter messageAdapter, int position)
    {
        this.adapter = messageAdapter;
        this.position = position;
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean active)
    {
        if (active) {
            MessageAdapter.getMessages(adapter).get(position).setIsSelected(true);
        } else {
            MessageAdapter.getMessages(adapter).get(position).setIsSelected(false);
        }
        MessageAdapter.notifySelection(adapter);
    }
}
