/*
 * Shows or hides AllTopicFragment's scroll-to-top button from messages sent to this handler. A
 * what of 7 makes it visible, 8 hides it, and other codes are ignored.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.garbera.mq.view.fragment.group.AllTopicFragment;

public class TopicHandler extends Handler {
    final AllTopicFragment fragment;

    /**
     * Built without an explicit looper, so messages are handled on the looper of the thread that
     * creates the handler.
     */
    public TopicHandler(AllTopicFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            case 7:
                AllTopicFragment.getScrollTopButton(fragment).setVisibility(View.VISIBLE);
                break;
            case 8:
                AllTopicFragment.getScrollTopButton(fragment).setVisibility(View.GONE);
                break;
            default:
                break;
        }
    }
}
