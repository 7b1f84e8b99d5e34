/*
 * Throttles topic publishing by refusing a new post from the same user within five minutes of the
 * last one recorded in preferences, showing a toast when blocked.
 */
package com.garbera.mq.view.activity.group;

import android.widget.Toast;

import com.garbera.mq.common.MqHelper;
import com.garbera.mq.util.PrefManager;
import com.garbera.mq.widget.toast.MqToast;

import java.util.Date;

public class NewTopicActivity extends BaseNewTopicActivity{
	
	// Returns true (and warns) if the same user published within the last five minutes
	@Override
	public boolean isPublishBlocked(){
		if(PrefManager.getInstance().get().getString("topic_publish_last_userid", "").equals(MqHelper.getUserId())){
			long lastPublishTime = PrefManager.getInstance().get().getLong("topic_publish_time", 0);
			// The window is 5 * 60000 ms: a last post at time t blocks a retry at t + 240000 but
			// not at t + 300000, and a stored time of 0 means none was recorded.
			if(lastPublishTime != 0 && new Date().getTime() - lastPublishTime < 5 * 60000){
				MqToast.makeText(this, "(￣3￣)发帖太频繁了\r\n休息一下嘛", Toast.LENGTH_SHORT).show();
				return true;
			}
		}
		return false;
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}
	
}
