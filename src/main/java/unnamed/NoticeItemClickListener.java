/*
 * Runs on a tap in the notice list and works on the notice list and adapter held by
 * NoticeActivity. The read flag is saved through MessageDB.insertOrUpdate before the adapter
 * redraws, so the unread mark goes at once and stays gone when the notices are read again. A topic
 * id takes priority over the type: a notice with both opens the topic. A notice with neither is
 * only marked read.
 */
package unnamed;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.garbera.mq.R;
import com.garbera.mq.common.MqHelper;
import com.garbera.mq.data.dao.Message;
import com.garbera.mq.data.datasource.MessageDB;
import com.garbera.mq.util.StringUtil;
import com.garbera.mq.view.activity.group.TopicDetailActivity;
import com.garbera.mq.view.activity.message.NoticeActivity;
import com.umeng.fb.FeedbackAgent;
import com.umeng.fb.model.UserInfo;

import java.util.HashMap;

public class NoticeItemClickListener implements AdapterView.OnItemClickListener {

    final NoticeActivity activity;

    public NoticeItemClickListener(NoticeActivity activity) {
        this.activity = activity;
    }

    /**
     * The tapped notice is marked read; one about a topic opens it, a feedback answer (type 2)
     * opens the feedback conversation with the user id in its remarks.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // position indexes the same list the adapter draws.
        Message notice = NoticeActivity.getNotices(activity).get(position);
        notice.setRead(1);
        MessageDB.insertOrUpdate(notice);
        NoticeActivity.getAdapter(activity).notifyDataSetChanged();
        // A null or empty topic id falls through to the type check.
        if (!StringUtil.isNullOrEmpty(notice.getTopicId())) {
            Intent intent = new Intent(activity, TopicDetailActivity.class);
            intent.putExtra("id", notice.getTopicId());
            activity.startActivity(intent);
            activity.overridePendingTransition(R.anim.slide_from_right, R.anim.slide_to_left);
        } else if (notice.getType() != null && notice.getType() == 2) {
            FeedbackAgent agent = new FeedbackAgent(activity);
            // A missing UserInfo is replaced by a new one and a missing remark map by a new
            // HashMap, so the put below never meets null.
            UserInfo userinfo = agent.getUserInfo() == null ? new UserInfo() : agent.getUserInfo();
            if (userinfo.getRemark() == null) {
                userinfo.setRemark(new HashMap<String, String>());
            }
            // The key is a fixed label, so put replaces any user id stored under it earlier.
            userinfo.getRemark().put("用户ID", MqHelper.getUserId());
            agent.setUserInfo(userinfo);
            // The user info with the id is set on the agent before the feedback screen is started.
            agent.startFeedbackActivity();
        }
    }
}
