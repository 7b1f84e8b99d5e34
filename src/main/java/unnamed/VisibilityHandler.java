/*
 * Toggles the activity's pb_detail view in response to handler messages: what 7 makes it visible,
 * 8 hides it with View.GONE, and any other code is ignored. The no-argument Handler constructor
 * binds to the creating thread's looper, so messages are handled on that thread.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.garbera.mq.R;
import com.garbera.mq.view.activity.group.BaseTopicReplyDetailActivity;

public class VisibilityHandler extends Handler {

    public VisibilityHandler(BaseTopicReplyDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message message) {
        switch(message.what) {
            case 7:
                activity.findViewById(R.id.pb_detail).setVisibility(View.VISIBLE);
                break;
            case 8:
                activity.findViewById(R.id.pb_detail).setVisibility(View.GONE);
                break;
        }
    }

    final BaseTopicReplyDetailActivity activity;
}
