package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.garbera.mq.common.MqHelper;
import com.garbera.mq.data.datasource.MessageDB;
import com.garbera.mq.view.activity.message.NoticeActivity;

public class NoticeUpdateReceiver extends BroadcastReceiver {

    final NoticeActivity activity;

    public NoticeUpdateReceiver(NoticeActivity activity) {
        this.activity = activity;
    }

    /**
     * New or changed messages were stored: the notices are read again and the list redrawn, which
     * also ends a pull-to-refresh.
     */
    @Override
    public void onReceive(Context context, Intent intent) {
        if ("action_mq_message_update".equals(intent.getAction())) {
            NoticeActivity.setNotices(activity, MessageDB.getNoticesByUserId(MqHelper.getUserId()));
            NoticeActivity.getAdapter(activity).notifyDataSetChanged();
        }
    }
}
