/*
 * Switches the topic detail to floor order when chosen in the title window. It sets sort mode 0,
 * empties the reply list and scrolls to the top, and reloads the first page if a network is
 * present. It then closes the title window and logs an analytics event.
 */
package unnamed;

import android.view.View;

import com.garbera.mq.R;
import com.garbera.mq.util.NetUtils;
import com.garbera.mq.util.UIUtils;
import com.garbera.mq.view.activity.group.BaseTopicDetailActivity;
import com.umeng.analytics.MobclickAgent;

class FloorOrderClickListener implements View.OnClickListener {
    final TopicDetailActionClickListener parent;

    FloorOrderClickListener(TopicDetailActionClickListener clickListener) {
        parent = clickListener;
    }

    @Override
    public void onClick(View view) {
        BaseTopicDetailActivity.getFloorSortBar(parent.topicActivity).setTitle("按照楼层");
        BaseTopicDetailActivity.setSortMode(parent.topicActivity, 0);
        // Replies are cleared before the network check, so without a network the list stays empty
        // and only a toast appears.
        parent.topicActivity.topicReplies.clear();
        BaseTopicDetailActivity.setRefreshEnabled(parent.topicActivity, false);
        BaseTopicDetailActivity.getReplyListView(parent.topicActivity).setIsBottom(false);
        BaseTopicDetailActivity.getReplyListView(parent.topicActivity).getList().setSelection(0);
        if (NetUtils.isNetWork(parent.topicActivity)) {
            BaseTopicDetailActivity.loadTopics(parent.topicActivity, true, -1, -1, BaseTopicDetailActivity.getGroupId(parent.topicActivity), BaseTopicDetailActivity.getFloorHostId(parent.topicActivity), 1, false);
        } else {
            UIUtils.showToast(parent.topicActivity, R.string.toast_error_tip);
        }
        // The window closes whether or not a load started.
        BaseTopicDetailActivity.getTitleWindow(parent.topicActivity).dismiss();
        MobclickAgent.onEvent(parent.topicActivity, "com_mq_topic_detail_floor");// 小组-话题详情-楼层排序
    }
}
