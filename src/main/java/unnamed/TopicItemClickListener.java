/*
 * Opens the detail screen for a tapped topic and records the list's scroll state. The click
 * position is mapped to an index into the fragment's topics, and the topic id goes into a bundle
 * with a from-list flag. A memory location row is written after the detail screen is started.
 */
package unnamed;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.garbera.mq.R;
import com.garbera.mq.data.dao.TopicMemoryLocation;
import com.garbera.mq.data.datasource.TopicMemoryLocationDB;
import com.garbera.mq.view.activity.group.TopicDetailActivity;
import com.garbera.mq.view.fragment.group.TopicFragment;
import com.umeng.analytics.MobclickAgent;

public class TopicItemClickListener implements AdapterView.OnItemClickListener {
    final TopicFragment fragment;

    public TopicItemClickListener(TopicFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> adapter, View view, int position, long id) {
        // With a header present, position 0 is the header and is ignored.
        if (TopicFragment.getListView(fragment).getList().getHeaderViewsCount() > 0) {
            if (position == 0) {
                return;
            }
            // Example: with a header present, tapping position 3 opens the topic at index 2.
            position = position - 1;
        }
        // Negative indexes, and indexes at or past the end such as a footer row, are ignored.
        if (position < 0 || position >= TopicFragment.getTopics(fragment).size()) {
            return;
        }
        // The analytics event is logged only for taps that map to a real topic.
        MobclickAgent.onEvent(fragment.getActivity(), "com_mq_group_topic_detail");
        Intent intent = new Intent();
        intent.setClass(fragment.getActivity(), TopicDetailActivity.class);
        Bundle bundle = new Bundle();
        bundle.putBoolean("isFromTopicList", true);
        bundle.putString("id", TopicFragment.getTopics(fragment).get(position).get_id());
        intent.putExtras(bundle);
        fragment.startActivity(intent);
        fragment.getActivity().overridePendingTransition(R.anim.plugin_slide_right_in, R.anim.plugin_slide_left_out);
        // Saves the group id, first visible row, loaded count and topic type, which a reload
        // reads back to restore the scroll.
        TopicMemoryLocationDB.insertOrUpdate(new TopicMemoryLocation(
                TopicFragment.getGroupId(fragment),
                TopicFragment.getListView(fragment).getList().getFirstVisiblePosition(),
                TopicFragment.getTopics(fragment).size(),
                TopicFragment.getTopicType(fragment)));
    }
}
