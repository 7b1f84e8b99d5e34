package unnamed;

import android.view.View;

import com.garbera.mq.view.fragment.group.TopicFragment;

/**
 * The empty layout shown after a failed load: tapping it loads the first page again.
 */
public class TopicRefreshClickListener implements View.OnClickListener {
    final TopicFragment fragment;

    public TopicRefreshClickListener(TopicFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        TopicFragment.setLoading(fragment, false);
        TopicFragment.triggerReload(fragment);
    }
}
