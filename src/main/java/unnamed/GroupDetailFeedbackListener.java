package unnamed;

import android.view.View;

import com.garbera.mq.common.MqHelper;
import com.garbera.mq.view.activity.group.GroupDetailActivity;
import com.umeng.fb.FeedbackAgent;
import com.umeng.fb.model.UserInfo;

import java.util.HashMap;
import java.util.Map;

/**
 * "意见反馈" in the title bar opens the feedback conversation with the user id in its remarks.
 */
public class GroupDetailFeedbackListener implements View.OnClickListener {
	final GroupDetailActivity activity;

	public GroupDetailFeedbackListener(GroupDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		FeedbackAgent agent = new FeedbackAgent(activity);
		UserInfo info = agent.getUserInfo();
		if (info == null) info = new UserInfo();
		Map<String, String> contact = info.getRemark();
		if (contact == null) contact = new HashMap<String, String>();
		contact.put("用户ID", MqHelper.getUserId());
		info.setRemark(contact);
		agent.setUserInfo(info);
		agent.startFeedbackActivity();
	}
}
