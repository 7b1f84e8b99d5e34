/*
 * Jumps AllTopicFragment's list back to its top on a click by selecting position 0, which is the
 * first row including any header.
 */
package unnamed;

import android.view.View;

import com.garbera.mq.view.fragment.group.AllTopicFragment;

public class TopicScrollTopListener implements View.OnClickListener {
    final AllTopicFragment fragment;

    public TopicScrollTopListener(AllTopicFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        AllTopicFragment.getListView(fragment).getList().setSelection(0);
    }
}
