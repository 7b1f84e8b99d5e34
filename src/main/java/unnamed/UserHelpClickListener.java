/*
 * One click listener class serves several buttons of the help screen, selected by the action code
 * passed at construction.
 */
package unnamed;

import android.view.View;

import com.garbera.mq.R;
import com.garbera.mq.common.MqHelper;
import com.garbera.mq.util.NetUtils;
import com.garbera.mq.util.UIUtils;
import com.garbera.mq.view.activity.me.UserHelpActivity;
import com.umeng.fb.FeedbackAgent;
import com.umeng.fb.model.UserInfo;

import java.util.HashMap;
import java.util.Map;

public class UserHelpClickListener implements View.OnClickListener {
	private int action;
	final UserHelpActivity userHelpActivity;

	public UserHelpClickListener(UserHelpActivity userHelpActivity, int action) {
		this.userHelpActivity = userHelpActivity;
		this.action = action;
	}

	@Override
	public void onClick(View v) {
		// Codes 2 and 3 break out of the switch into the feedback launch below; code 1 and unknown
		// codes return before it.
		switch (action) {
		case 1: // back
			if (userHelpActivity.isCanGoBackInWebView() && userHelpActivity.getWebView().canGoBack()) {
				userHelpActivity.getWebView().goBack();
			} else {
				userHelpActivity.finish();
			}
			return;
		case 2: // refresh, then open feedback
			if (!NetUtils.isNetWork(userHelpActivity)) {
				UIUtils.showToast(userHelpActivity, R.string.msg_no_internet);
				// Even offline, this break still opens the feedback screen after the toast.
				break;
			}
			userHelpActivity.getFeedbackLayout().setVisibility(View.GONE);
			userHelpActivity.getWebView().setVisibility(View.VISIBLE);
			userHelpActivity.getWebView().reload();
			break;
		case 3: // feedback
			break;
		default:
			return;
		}
		FeedbackAgent agent = new FeedbackAgent(userHelpActivity);
		UserInfo userInfo = agent.getUserInfo();
		if (userInfo == null) {
			userInfo = new UserInfo();
		}
		// The existing user info and remark map are reused so other remark entries survive; the
		// entry under "用户ID" is overwritten on each click.
		Map<String, String> remark = userInfo.getRemark();
		if (remark == null) {
			remark = new HashMap<String,String>();
		}
		remark.put("用户ID", MqHelper.getUserId());
		userInfo.setRemark(remark);
		agent.setUserInfo(userInfo);
		agent.startFeedbackActivity();
	}
}
