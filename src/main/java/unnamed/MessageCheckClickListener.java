/*
 * Toggles the selection of one message when its row is clicked: it flips the holder's checkbox,
 * writes the new state into the message at the stored position, then lets MessageAdapter react to
 * the change in selection.
 */
package unnamed;

import android.view.View;

import com.garbera.mq.view.adapter.message.MessageAdapter;

public class MessageCheckClickListener implements View.OnClickListener
{
    final MessageAdapter adapter;
    final MessageItemViewHolder holder;
    final int position;

    public MessageCheckClickListener(MessageAdapter messageAdapter, MessageItemViewHolder holder, int position)
    {
        this.adapter = messageAdapter;
        this.holder = holder;
        this.position = position;
    }

    @Override
    public void onClick(View view)
    {
        // Reading the box first keeps the checkbox and the message flag equal after the toggle.
        if (holder.selectBox.isChecked())
        {
            holder.selectBox.setChecked(false);
            MessageAdapter.getMessages(adapter).get(position).setIsSelected(false);
        }
        else
        {
            holder.selectBox.setChecked(true);
            MessageAdapter.getMessages(adapter).get(position).setIsSelected(true);
        }
        MessageAdapter.notifySelection(adapter);
    }
}
