/*
 * Retry handler for TopicReplyFragment: a click requests topics again with refresh mode 0, which
 * restarts the list, and hides the empty view shown after a failed load.
 */
package unnamed;

import android.view.View;

import com.garbera.mq.view.fragment.me.TopicReplyFragment;

public class TopicReplyClickListener implements View.OnClickListener{
    final TopicReplyFragment fragment;
    public TopicReplyClickListener(TopicReplyFragment fragment){
        this.fragment = fragment;
    }
    @Override
    public void onClick(View v){
        TopicReplyFragment.requestTopics(fragment, 0);
        TopicReplyFragment.getEmptyView(fragment).setVisibility(View.GONE);
    }
}
