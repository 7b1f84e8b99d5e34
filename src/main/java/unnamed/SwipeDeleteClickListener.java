/*
 * Deletes one message when its swiped-open delete button is clicked. It closes the swipe layout,
 * removes the message at the captured position from the database and the activity's list, and
 * refreshes the adapter.
 */
package unnamed;

import android.view.View;

import com.garbera.mq.data.datasource.MessageDB;
import com.garbera.mq.view.activity.message.NoticeOrMallMessageActivity;
import com.garbera.mq.widget.swipelayout.SwipeLayout;

class SwipeDeleteClickListener implements View.OnClickListener {
    final MessageListAdapter owner;
    final SwipeLayout swipeLayout;
    final int position;
    final MessageListAdapter adapter;

    SwipeDeleteClickListener(MessageListAdapter messagelistadapter, SwipeLayout swipelayout, int position, MessageListAdapter messagelistadapter1) {
        owner = messagelistadapter;
        swipeLayout = swipelayout;
        this.position = position;
        adapter = messagelistadapter1;
    }

    @Override
    public void onClick(View view) {
        swipeLayout.close();
        // The position is fixed when the listener is built, and the id is read from that entry
        // before the list removal below.
        MessageDB.deleteById(NoticeOrMallMessageActivity.getMessages(owner.activity).get(position).get_id());
        NoticeOrMallMessageActivity.getMessages(owner.activity).remove(position);
        adapter.notifyDataSetChanged();
    }
}
