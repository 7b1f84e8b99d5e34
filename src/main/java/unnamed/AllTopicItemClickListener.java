/*
 * Opens the detail screen for a tapped topic in the all-topics list and remembers where the list
 * was scrolled. On a click it maps the list position to an index into the fragment's topic list
 * and logs an analytics event. It then starts TopicDetailActivity with the topic id and a flag
 * marking the topic list as the source, and plays a right-to-left slide. Last, it stores the
 * group's first visible row, loaded count and topic type, so a later load can restore the scroll.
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
import com.garbera.mq.view.fragment.group.AllTopicFragment;
import com.umeng.analytics.MobclickAgent;

public class AllTopicItemClickListener implements AdapterView.OnItemClickListener {
    final AllTopicFragment fragment;

    public AllTopicItemClickListener(AllTopicFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> adapter, View view, int position,
                            long arg3) {
        // When the list has header views, position 0 is treated as the header and ignored, and
        // other positions shift down by one. For example, tapping row 3 reads topics index 2.
        if (AllTopicFragment.getListView(fragment).getList()
                .getHeaderViewsCount() > 0) {
            if (position == 0) {
                return;
            }
            position = position - 1;
        }
        MobclickAgent.onEvent(fragment.getActivity(),
                "com_mq_group_topic_detail");
        Intent intent = new Intent();
        intent.setClass(fragment.getActivity(), TopicDetailActivity.class);
        Bundle bundle = new Bundle();
        bundle.putBoolean("isFromTopicList", true);
        bundle.putString("id", AllTopicFragment.getTopics(fragment).get(position)
                .get_id()); // 将id传入detal activity
        intent.putExtras(bundle);
        fragment.startActivity(intent);
        // overridePendingTransition has to come right after startActivity so the slide applies to
        // this launch.
        fragment.getActivity().overridePendingTransition(
                R.anim.in_right_to_left, R.anim.out_right_to_left);
        // Saves the group id, first visible row, loaded count and topic type. AllTopicListCallBack later
        // reads getFirstPosition by group id to restore the scroll.
        TopicMemoryLocationDB.insertOrUpdate(new TopicMemoryLocation(
                AllTopicFragment.getGroupId(fragment), AllTopicFragment
                .getListView(fragment).getList()
                .getFirstVisiblePosition(), AllTopicFragment
                .getTopics(fragment).size(), AllTopicFragment
                .getTopicType(fragment)));
    }
}
