/*
 * Switches the topic detail to the sort mode titled 只看楼主 (mode 2). It empties the replies,
 * disables refresh, scrolls to the top and reloads the first page when a network is present.
 */
package unnamed;

import android.view.View;

import com.garbera.mq.R;
import com.garbera.mq.util.NetUtils;
import com.garbera.mq.util.UIUtils;
import com.garbera.mq.view.activity.group.BaseTopicDetailActivity;
import com.umeng.analytics.MobclickAgent;

class OwnerOnlyClickListener implements View.OnClickListener {
    final TopicDetailActionClickListener parent;

    OwnerOnlyClickListener(TopicDetailActionClickListener clickListener) {
        parent = clickListener;
    }

    @Override
    public void onClick(View view) {
        BaseTopicDetailActivity.getOwnerSortBar(parent.topicActivity).setTitle("只看楼主");
        BaseTopicDetailActivity.setSortMode(parent.topicActivity, 2);
        // Clearing first means that without a network the list stays empty and only the error
        // toast is shown.
        parent.topicActivity.topicReplies.clear();
        BaseTopicDetailActivity.setRefreshEnabled(parent.topicActivity, false);
        BaseTopicDetailActivity.getReplyListView(parent.topicActivity).setIsBottom(false);
        BaseTopicDetailActivity.getReplyListView(parent.topicActivity).getList().setSelection(0);
        if (NetUtils.isNetWork(parent.topicActivity)) {
            BaseTopicDetailActivity.loadTopics(parent.topicActivity, true, -1, -1, BaseTopicDetailActivity.getGroupId(parent.topicActivity), BaseTopicDetailActivity.getFloorHostId(parent.topicActivity), 1, false);
        } else {
            UIUtils.showToast(parent.topicActivity, R.string.toast_error_tip);
        }
        // The title window stored by this listener's case 24 is closed whether or not a load
        // started.
        BaseTopicDetailActivity.getTitleWindow(parent.topicActivity).dismiss();
        MobclickAgent.onEvent(parent.topicActivity, "com_mq_topic_detail_owner");// 小组-话题详情-只看楼主
    }
}
