/*
 * Click handler of the topic list's scroll-to-top button: it jumps the fragment's list straight
 * back to its first row.
 */
package unnamed;

import android.view.View;

import com.garbera.mq.view.fragment.group.TopicFragment;

public class TopicScrollTopClickListener implements View.OnClickListener {
    final TopicFragment fragment;

    public TopicScrollTopClickListener(TopicFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        TopicFragment.getListView(fragment).getList().setSelection(0);
    }
}
