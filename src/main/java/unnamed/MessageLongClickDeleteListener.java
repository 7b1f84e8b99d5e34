/*
 * Deletes the long-pressed message: it removes it from MessageDB by id, drops it from the
 * adapter's list, refreshes the list and closes the bottom dialog.
 */
package unnamed;

import android.view.View;

import com.garbera.mq.data.datasource.MessageDB;
import com.garbera.mq.view.adapter.message.MessageAdapter;

class MessageLongClickDeleteListener
implements View.OnClickListener
{
    final MessageLongClickListener longClickListener;

    MessageLongClickDeleteListener(MessageLongClickListener messageLongClickListener)
    {
        this.longClickListener = messageLongClickListener;
    }

    @Override
    public void onClick(View view)
    {
        // The id must be read before the list removal below, since removal shifts later messages
        // into this position.
        MessageDB.deleteById(MessageAdapter.getMessages(longClickListener.adapter).get(longClickListener.position).get_id());
        MessageAdapter.getMessages(longClickListener.adapter).remove(longClickListener.position);
        longClickListener.adapter.notifyDatasetChanged();
        MessageAdapter.getSelectDialog(longClickListener.adapter).dismiss();
    }
}
