/*
 * Handles the back button of the notice or mall screen. For notice_message it first asks MessageDB
 * to turn the current user's unread notices to read, then it finishes the activity; mall messages
 * are left unchanged.
 */
package unnamed;

import android.view.View;

import com.garbera.mq.common.MqHelper;
import com.garbera.mq.data.datasource.MessageDB;
import com.garbera.mq.view.activity.message.NoticeOrMallMessageActivity;

public class NoticeOrMallBackClickListener implements View.OnClickListener {

    final NoticeOrMallMessageActivity activity;

    public NoticeOrMallBackClickListener( NoticeOrMallMessageActivity activity ) {
        this.activity = activity;
    }

    @Override
    public void onClick( View v ) {
        if ( NoticeOrMallMessageActivity.getType( activity ).equals( "notice_message" ) ) {
            MessageDB.refreshNoticesUnReadToRead( MqHelper.getUserId() );
        }
        activity.finish();
    }

}
