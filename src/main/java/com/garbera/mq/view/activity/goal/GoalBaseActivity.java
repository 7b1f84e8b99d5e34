/*
 * Shared base for the goal screens. commitGoal saves a complete goal locally and records its start
 * weight. When a token exists, it also copies the profile fields onto the current user and syncs
 * the goal to the server through a callback bound to this activity.
 */
package com.garbera.mq.view.activity.goal;

import com.garbera.mq.common.MqHelper;
import com.garbera.mq.data.dao.MyGoal;
import com.garbera.mq.data.dao.User;
import com.garbera.mq.data.datasource.GoalDB;
import com.garbera.mq.data.datasource.UserDB;
import com.garbera.mq.data.net.UserNet;
import com.garbera.mq.data.net.base.CallBack;
import com.garbera.mq.manager.RecordManager;
import com.garbera.mq.util.PrefManager;
import com.garbera.mq.view.base.BaseActivityR;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.UUID;

import unnamed.GoalSaveCallback;

public abstract class GoalBaseActivity extends BaseActivityR {

	public void commitGoal(MyGoal myGoal){
		myGoal.setStart_at(new Date());
		// Goals made without a signed-in user are saved under the fixed id "visitor".
		String userId = "visitor";
		if (MqHelper.hasUser()) {
			userId = MqHelper.getUserId();
		}
		// Degree, start weight and goal weight must all be present or nothing is saved, though
		// start_at is already set on the passed object.
		if (myGoal.getDegree() != null) {
			String startWeight = myGoal.getStartWeight();
			String goalWeight = myGoal.getGoalWeight();
			if (startWeight != null && goalWeight != null) {
				myGoal.setUserId(userId);
				// Status fields are reset to 0, and a UUID is assigned only when missing, so
				// resaving keeps the goal's identity.
				myGoal.setAsynStatus(0);
				myGoal.setStatus(0);
				if (myGoal.getUuid() == null) {
					myGoal.setUuid(UUID.randomUUID().toString());
				}
				myGoal.setUpdated_at(new Date());
				// Later steps use the object returned by the store, not the one passed in.
				myGoal = GoalDB.setMyGoal(myGoal);

				PrefManager.getInstance().setBoolean("setuserinfo_goal", true);
				Date date = new Date();
				RecordManager.getInstance().updateWeight(date, myGoal.getStartWeight());
				if (MqHelper.hasToken()) {
					User user = MqHelper.getCurrentUser();
					user.setSex(myGoal.getSex());
					user.setBirthday(myGoal.getBirthday());
					user.setHeight(myGoal.getHeight());
					user.setActivyIntensity(myGoal.getActivyIntensity());
					user.setWeight(myGoal.getStartWeight());
					UserDB.insertOrUpdate(user);

					UserNet.getInstance().syncOneGoal(myGoal, createSyncCallBack(myGoal));
				}
				// Stores today's date as an eight-digit yyyyMMdd string, from the same moment used
				// for the weight record.
				SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd");
				String dateStr = format.format(date);
				PrefManager.getInstance().setString("weight_today", dateStr);
			}
		}
	}

	private CallBack createSyncCallBack(MyGoal goal) {
		return new GoalSaveCallback(this,goal);
	}
}
