/*
 * Marks the selected messages of MessageActivity as read when its button is tapped, but only while
 * the edit bar is showing. Each selected message not yet read gets read set to 1 and is saved
 * through MessageDB.insertOrUpdate. It also sends an action_mq_message_update local broadcast,
 * which NoticeOrMallUpdateReceiver handles by reloading its list. The adapter is refreshed once,
 * after the loop.
 */
package unnamed;

import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;
import android.view.View;

import com.garbera.mq.data.datasource.MessageDB;
import com.garbera.mq.view.activity.message.MessageActivity;

public class MessageMarkAllReadListener implements View.OnClickListener {

    final MessageActivity activity;

    public MessageMarkAllReadListener( MessageActivity activity ) {
        this.activity = activity;
    }

    @Override
    public void onClick( View v ) {

        if ( MessageActivity.isEditBarVisibleState( activity ) ) {
            for ( int i = 0; i < MessageActivity.getMessages( activity ).size(); i++ ) {
                // A null selection flag counts as not selected, and a null read flag counts as
                // unread.
                if ( MessageActivity.getMessages( activity ).get( i ).getIsSelected() != null && MessageActivity.getMessages( activity ).get( i ).getIsSelected() ) {
                    if ( MessageActivity.getMessages( activity ).get( i ).getRead() == null || MessageActivity.getMessages( activity ).get( i ).getRead() != 1 ) {
                        MessageActivity.getMessages( activity ).get( i ).setRead( 1 );
                        MessageDB.insertOrUpdate( MessageActivity.getMessages( activity ).get( i ) );
                        // One broadcast is sent for each changed message, so marking three unread
                        // messages sends three.
                        LocalBroadcastManager.getInstance( activity.getApplicationContext() ).sendBroadcast( new Intent( "action_mq_message_update" ) );
                    }
                }
            }
            MessageActivity.getMessageAdapter( activity ).notifyDatasetChanged();
        }
    }

}
