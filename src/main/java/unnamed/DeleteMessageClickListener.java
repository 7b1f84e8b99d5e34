/*
 * Deletes the message at the stored position when its long-press menu option is chosen: the row
 * goes from the database and the activity's list, the adapter refreshes and the bottom dialog
 * closes.
 */
package unnamed;

import android.view.View;

import com.garbera.mq.data.datasource.MessageDB;
import com.garbera.mq.view.activity.message.NoticeOrMallMessageActivity;

class DeleteMessageClickListener implements View.OnClickListener {
    final MessageItemLongClickListener item;

    DeleteMessageClickListener(MessageItemLongClickListener messageitemlongclicklistener) {
        item = messageitemlongclicklistener;
    }

    @Override
    public void onClick(View view) {
        // The database row is deleted first because its id is read from the list entry at this
        // position, which the next line removes.
        MessageDB.deleteById(NoticeOrMallMessageActivity.getMessages(item.adapter.activity).get(item.position).get_id());
        NoticeOrMallMessageActivity.getMessages(item.adapter.activity).remove(item.position);
        NoticeOrMallMessageActivity.getAdapter(item.adapter.activity).notifyDatasetChanged();
        NoticeOrMallMessageActivity.getBottomDialog(item.adapter.activity).dismiss();
    }
}
