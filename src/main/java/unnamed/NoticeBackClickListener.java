package unnamed;

import android.view.View;

import com.garbera.mq.common.MqHelper;
import com.garbera.mq.data.datasource.MessageDB;
import com.garbera.mq.view.activity.message.NoticeActivity;

public class NoticeBackClickListener implements View.OnClickListener {

    final NoticeActivity activity;

    public NoticeBackClickListener(NoticeActivity activity) {
        this.activity = activity;
    }

    /**
     * Like the back key: the user's unread notices are marked read, then the screen closes.
     */
    @Override
    public void onClick(View v) {
        MessageDB.refreshNoticesUnReadToRead(MqHelper.getUserId());
        activity.finish();
    }
}
