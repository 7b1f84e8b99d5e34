/*
 * Handles the confirm button of the clear-all dialog. It deletes each message in the activity's
 * list from MessageDB by id, then empties the in-memory list, refreshes the adapter and dismisses
 * the dialog.
 */
package unnamed;

import android.view.View;

import com.garbera.mq.data.datasource.MessageDB;
import com.garbera.mq.view.activity.message.NoticeOrMallMessageActivity;

class ClearDialogConfirmListener implements android.view.View.OnClickListener{
    final NoticeOrMallClearClickListener owner;

    ClearDialogConfirmListener(NoticeOrMallClearClickListener clearListener){
        this.owner = clearListener;
    }

    @Override
    public void onClick( View v ) {

        for ( int i = 0; i < NoticeOrMallMessageActivity.getMessages( owner.activity ).size(); i++ ) {
            MessageDB.deleteById( NoticeOrMallMessageActivity.getMessages( owner.activity ).get( i ).get_id() );
        }

        // The list is cleared only after the delete loop, because that loop reads its ids from
        // this same list.
        NoticeOrMallMessageActivity.getMessages( owner.activity ).clear();
        NoticeOrMallMessageActivity.getAdapter( owner.activity ).notifyDataSetChanged();
        NoticeOrMallMessageActivity.getDialog( owner.activity ).dismiss();
    }
}
