/*
 * Changes the visibility of a right-hand title button on the activity in response to handler
 * messages. The view change therefore runs on the thread whose looper the handler uses.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import com.garbera.mq.view.activity.group.BaseTopicDetailActivity;

public class RightButtonHandler extends Handler {
    final BaseTopicDetailActivity activity;

    public RightButtonHandler(BaseTopicDetailActivity activity) {
        this.activity = activity;
    }

    public void handleMessage(Message message) {
        super.handleMessage(message);
        // Code 1 shows the button through getRightButton, and code 2 hides it through getTitleBar.
        // Any other code does nothing.
        switch (message.what) {
            case 1:
                BaseTopicDetailActivity.getRightButton(activity).showRightBtn();
                break;
            case 2:
                BaseTopicDetailActivity.getTitleBar(activity).hideRightBtn();
                break;
            default:
                break;
        }

    }
}
