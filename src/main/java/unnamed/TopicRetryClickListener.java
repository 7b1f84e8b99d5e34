/*
 * Retries loading topics on a click. It clears the fragment's loading flag, which
 * AllTopicListCallBack sets after a short page, and then calls triggerLoad.
 */
package unnamed;

import android.view.View;

import com.garbera.mq.view.fragment.group.AllTopicFragment;

public class TopicRetryClickListener implements View.OnClickListener {
    final AllTopicFragment fragment;

    public TopicRetryClickListener(AllTopicFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View arg0) {
        AllTopicFragment.setLoading(fragment, false);
        AllTopicFragment.triggerLoad(fragment);
    }
}
