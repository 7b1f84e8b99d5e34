/*
 * Switches the topic detail to newest-reply order. It sets sort mode 1, empties the replies,
 * disables refresh, resets the list's bottom flag and scrolls to the top, then loads the first
 * page when a network is present.
 */
package unnamed;

import android.view.View;

import com.garbera.mq.R;
import com.garbera.mq.util.NetUtils;
import com.garbera.mq.util.UIUtils;
import com.garbera.mq.view.activity.group.BaseTopicDetailActivity;
import com.umeng.analytics.MobclickAgent;

class LatestReplyOrderClickListener implements View.OnClickListener {
    final TopicDetailActionClickListener parent;

    LatestReplyOrderClickListener(TopicDetailActionClickListener clickListener) {
        parent = clickListener;
    }

    @Override
    public void onClick(View view) {
        BaseTopicDetailActivity.getLatestSortBar(parent.topicActivity).setTitle("最新回复");
        BaseTopicDetailActivity.setSortMode(parent.topicActivity, 1);
        parent.topicActivity.topicReplies.clear();
        BaseTopicDetailActivity.setRefreshEnabled(parent.topicActivity, false);
        BaseTopicDetailActivity.getReplyListView(parent.topicActivity).setIsBottom(false);
        BaseTopicDetailActivity.getReplyListView(parent.topicActivity).getList().setSelection(0);
        if (NetUtils.isNetWork(parent.topicActivity)) {
            // The call takes the same arguments in all three sort listeners; what differs between
            // them is the sort mode set above, the title and the analytics event.
            BaseTopicDetailActivity.loadTopics(parent.topicActivity, true, -1, -1, BaseTopicDetailActivity.getGroupId(parent.topicActivity), BaseTopicDetailActivity.getFloorHostId(parent.topicActivity), 1, false);
        } else {
            UIUtils.showToast(parent.topicActivity, R.string.toast_error_tip);
        }
        // Closes the title window in both branches.
        BaseTopicDetailActivity.getTitleWindow(parent.topicActivity).dismiss();
        MobclickAgent.onEvent(parent.topicActivity, "com_mq_topic_detail_latest_reply");// 小组-话题详情-最新回复
    }
}
