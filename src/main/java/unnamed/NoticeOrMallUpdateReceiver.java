/*
 * Reloads the notice or mall screen when an action_mq_message_update broadcast arrives, such as
 * the ones MessageMarkAllReadListener sends. The activity's list is replaced with a fresh
 * MessageDB query for the current user, notices or mall notices depending on the type. The adapter
 * is then told to redraw.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.garbera.mq.common.MqHelper;
import com.garbera.mq.data.datasource.MessageDB;
import com.garbera.mq.view.activity.message.NoticeOrMallMessageActivity;

public class NoticeOrMallUpdateReceiver extends BroadcastReceiver {

    final NoticeOrMallMessageActivity activity;

    public NoticeOrMallUpdateReceiver( NoticeOrMallMessageActivity activity ) {
        this.activity = activity;
    }

    @Override
    public void onReceive( Context context, Intent intent ) {
        if ( intent.getAction().equals( "action_mq_message_update" ) ) {
            // 消息更新时，刷新数据
            if ( NoticeOrMallMessageActivity.getType( activity ).equals( "notice_message" ) ) {
                // After the list is replaced, messages captured earlier by row listeners are no
                // longer the objects in the list.
                NoticeOrMallMessageActivity.setMessages( activity, MessageDB.getNoticesByUserId( MqHelper.getUserId() ) );

            } else {
                // Any type other than notice_message loads the mall notices.
                NoticeOrMallMessageActivity.setMessages( activity, MessageDB.getMallNoticesByUserId( MqHelper.getUserId() ) );

            }
            NoticeOrMallMessageActivity.getAdapter( activity ).notifyDataSetChanged();
        }
    }

}
