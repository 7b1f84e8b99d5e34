/*
 * On a long press of a message row, builds a bottom selection dialog with a single option wired to
 * MessageLongClickDeleteListener. It stores the dialog in the adapter so the delete handler can
 * dismiss it, then shows it.
 */
package unnamed;

import android.view.View;

import com.garbera.mq.view.adapter.message.MessageAdapter;
import com.garbera.mq.widget.dialog.BottomSelectDialog;

public class MessageLongClickListener implements View.OnLongClickListener
{
    final MessageAdapter adapter;
    final int position;

    public MessageLongClickListener(MessageAdapter messageAdapter, int position)
    {
        this.adapter = messageAdapter;
        this.position = position;
    }

    @Override
    public boolean onLongClick(View view)
    {
        // Each long press builds a new dialog that replaces the one stored before.
        MessageAdapter.setSelectDialog(adapter, new BottomSelectDialog(MessageAdapter.getAdapterContext(adapter), "\u5220\u9664", new MessageLongClickDeleteListener(this)));
        MessageAdapter.getSelectDialog(adapter).show();
        // Returning true consumes the long press, so no click is delivered on release.
        return true;
    }
}
