/*
 * Handles a long press on a row's content text by showing a bottom dialog with a single delete
 * option, but only while the message list is not empty. The dialog is stored on the activity. Its
 * DeleteMessageClickListener receives this listener, which holds the adapter and the row position.
 */
package unnamed;

import android.view.View;

import com.garbera.mq.view.activity.message.NoticeOrMallMessageActivity;
import com.garbera.mq.widget.dialog.BottomSelectDialog;

class MessageItemLongClickListener implements android.view.View.OnLongClickListener{
    final MessageListAdapter adapter;
    final int position;

    MessageItemLongClickListener(MessageListAdapter adapter,int position){
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public boolean onLongClick( View v ) {
        // With an empty list no dialog is shown, yet the press is still consumed below.
        if ( NoticeOrMallMessageActivity.getMessages( adapter.activity ).size() > 0 ) {
            NoticeOrMallMessageActivity.setBottomDialog( adapter.activity, new BottomSelectDialog( adapter.activity, "删除", new DeleteMessageClickListener( this ) ) );
            NoticeOrMallMessageActivity.getBottomDialog( adapter.activity ).show();
        }

        // Returning true consumes the long press, so lifting the finger does not fire
        // the content click.
        return true;
    }
}
