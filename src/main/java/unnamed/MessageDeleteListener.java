/*
 * Click handler for a row's delete control. When its flag is false it closes the swipe row,
 * deletes the message by id from the local database, removes the message from the adapter's list
 * and refreshes the list adapter.
 */
package unnamed;

import android.view.View;

import com.garbera.mq.data.datasource.MessageDB;
import com.garbera.mq.view.adapter.message.MessageAdapter;
import com.garbera.mq.widget.swipelayout.SwipeLayout;

public class MessageDeleteListener implements View.OnClickListener {

    final SwipeLayout swipeLayout;

    /**
     * The click acts only when this is false. When it is true the click does nothing at all.
     */
    final boolean deletable;

    final int position;

    final MessageAdapter listAdapter;

    public MessageDeleteListener(MessageAdapter adapter, boolean deletable, SwipeLayout swipeLayout,
                                 int position, MessageAdapter listAdapter) {
        super();
        this.adapter = adapter;
        this.deletable = deletable;
        this.swipeLayout = swipeLayout;
        this.position = position;
        this.listAdapter = listAdapter;
    }

    final MessageAdapter adapter;

    @Override
    public void onClick(View v) {
        if (!deletable) {
            swipeLayout.close();
            MessageDB.deleteById(MessageAdapter.getMessages(adapter).get(position).get_id());
            MessageAdapter.getMessages(adapter).remove(position);
            listAdapter.notifyDataSetChanged();
        }
    }

}
