/*
 * Opens the feedback screen after adding the current user id to the feedback agent's user info
 * remarks.
 */
package unnamed;

import android.view.View;

import com.garbera.mq.common.MqHelper;
import com.garbera.mq.view.activity.auth.PhoneRegisterActivity;
import com.umeng.fb.FeedbackAgent;
import com.umeng.fb.model.UserInfo;

import java.util.HashMap;
import java.util.Map;

public class FeedbackClickListener implements View.OnClickListener{

	final PhoneRegisterActivity activity;
	
	public FeedbackClickListener(PhoneRegisterActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		FeedbackAgent agent = new FeedbackAgent(PhoneRegisterActivity.getBaseActivity(activity));
		UserInfo info = agent.getUserInfo();
		// Missing user info or a missing remark map is created fresh. Existing remark entries are
		// kept, and only the user-id key is overwritten.
		if(info == null) info = new UserInfo();
		Map<String,String> contact = info.getRemark();
		if(contact==null) contact = new HashMap<String,String>();
		contact.put("用户ID", MqHelper.getUserId());
		info.setRemark(contact);
		agent.setUserInfo(info);
		agent.startFeedbackActivity();
	}

}
