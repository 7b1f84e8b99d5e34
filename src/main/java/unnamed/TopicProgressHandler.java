/*
 * Handler that toggles the TopicFragment's top button from messages: what 7 shows it, what 8 hides
 * it, and any other code is ignored. It runs on the thread whose looper the handler was created
 * on.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.garbera.mq.view.fragment.group.TopicFragment;

public class TopicProgressHandler extends Handler {

    final TopicFragment fragment;

    public TopicProgressHandler(TopicFragment topicFragment) {
        this.fragment = topicFragment;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            case 7:
                TopicFragment.getTopButton(fragment).setVisibility(View.VISIBLE);
                break;
            case 8:
                TopicFragment.getTopButton(fragment).setVisibility(View.GONE);
                break;

        }
    }
}
