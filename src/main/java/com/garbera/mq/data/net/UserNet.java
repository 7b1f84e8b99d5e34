/*
 * Client for the user's profile, friends, goals, expert applications and settings, using the same
 * UrlBuilder-plus-BaseNet pattern as the other net classes. It also uploads goals stored on the
 * device. synWriteGoal reads the unsynced goals from GoalDB, marks each one as in progress and
 * posts it through syncOneGoal. A callback for each goal then records success or failure back in
 * GoalDB. Those callbacks share the instance field synCount, which shows when the whole batch has
 * answered, so the caller's listener is called once per batch.
 */
package com.garbera.mq.data.net;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import com.android.volley.VolleyError;
import com.google.gson.JsonObject;
import com.garbera.mq.common.MqApplication;
import com.garbera.mq.data.dao.MyGoal;
import com.garbera.mq.data.datasource.GoalDB;
import com.garbera.mq.data.net.base.BaseNet;
import com.garbera.mq.data.net.base.CallBack;
import com.garbera.mq.data.net.base.CallBackListener;
import com.garbera.mq.util.UrlBuilder;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.TimeZone;

public class UserNet {

	UserNet() {

	}

	public static UserNet getInstance() {
		if (Factory.instance == null) {
			Factory.instance = new UserNet();
		}
		return Factory.instance;
	}

	private static class Factory {
		static UserNet instance = new UserNet();

		private Factory() {
		}
	}

	public void getWitticism(CallBackListener callBack) {
		Map<String, String> paramsInput = new HashMap<String, String>();
		// The current time in milliseconds is sent as custom_date, which also makes each request
		// URL different.
		paramsInput.put("custom_date", System.currentTimeMillis() + "");
		String url = UrlBuilder.buildUrl("greeting/witticism", paramsInput);
		BaseNet.getInstance().get(url, callBack);
	}

	public void getBodyInfos(String userId, CallBackListener callBack) {
		String url = UrlBuilder.addPath("bodyinfos/weight");

		BaseNet.getInstance().get(url, callBack);
	}

	public void getUserInfo(String userId, CallBackListener callBack) {
		String url = UrlBuilder.addPath("users/" + userId);

		BaseNet.getInstance().getWithCache(url, callBack);
	}

	public void loginUserInfo(CallBackListener callBack) {
		String url = UrlBuilder.addPath("loginUserInfo");

		BaseNet.getInstance().get(url, callBack);
	}

	public void setSynBodyInfoAndGoal(JsonObject paramsInput,
			CallBackListener callBack) {
		String url = UrlBuilder.addPath("synchronous/goal");
		BaseNet.getInstance().post(url, paramsInput, callBack);
	}

	/**
	 * Counts the goal callbacks that have finished in the current synWriteGoal batch; it is set
	 * back to 0 when it reaches the batch size.
	 */
	int synCount = 0;
	/**
	 * Builds the upload body only from goal fields that are not null, so missing values are left
	 * out instead of being sent as null, then posts it to synchronous/goal.
	 */
	public void syncOneGoal(final MyGoal goal,
			CallBackListener callBack) {
		JsonObject paramsInput = new JsonObject();
		if (goal.getUuid() != null) {
			paramsInput.addProperty("code", goal.getUuid());
		}
		if (goal.get_id() != null) {
			paramsInput.addProperty("goalId", goal.get_id());
		}
		if (goal.getGoalWeight() != null) {
			paramsInput.addProperty("goalWeight", goal.getGoalWeight());
		}
		if (goal.getDegree() != null) {
			paramsInput.addProperty("degree", goal.getDegree());
		}
		if (goal.getDays() != null) {
			paramsInput.addProperty("days", goal.getDays());
		}
		if (goal.getSex() != null) {
			paramsInput.addProperty("sex", goal.getSex());
		}
		if (goal.getStartWeight() != null) {
			paramsInput.addProperty("startWeight", goal.getStartWeight());
		}
		if (goal.getHeight() != null) {
			paramsInput.addProperty("height", goal.getHeight());
		}
		if (goal.getActivyIntensity() != null) {
			paramsInput.addProperty("activyIntensity", goal.getActivyIntensity());
		}
		if (goal.getBirthday() != null) {
			// A birthday in yyyy-MM-dd form is read as midnight GMT and sent as epoch
			// milliseconds, so 1990-01-01 becomes 631152000000. A string that can't be parsed is
			// logged and the birthday field is left out.
			SimpleDateFormat sDateFormat = new SimpleDateFormat("yyyy-MM-dd");
			sDateFormat.setTimeZone(TimeZone.getTimeZone("GMT"));
			try {
				paramsInput.addProperty("birthday", sDateFormat.parse(goal.getBirthday()).getTime());
			} catch (ParseException e) {
				e.printStackTrace();
			}
		}
		if (goal.getStart_at() != null) {
			paramsInput.addProperty("startTime", goal.getStart_at().getTime());
		}
		if (goal.getStatus() != null) {
			paramsInput.addProperty("status", goal.getStatus());
		}
		setSynBodyInfoAndGoal(paramsInput, callBack);
	}

	public void getBodyInfoAndGoal(CallBackListener callBack) {
		String url = UrlBuilder.addPath("bodyinfos/goal");
		BaseNet.getInstance().get(url, callBack);
	}

	public void getFriendRecommend(CallBackListener callBack) {
		String url = UrlBuilder.addPath("user/recommend");
		BaseNet.getInstance().getWithCache(url, callBack);
	}

	public void getFriend(Map<String, String> paramsInput,
			CallBackListener callBack) {
		String url = UrlBuilder.buildUrl("user/search",paramsInput);
		BaseNet.getInstance().get(url, callBack);
	}

	public void reachMyGoal(CallBackListener callBack) {
		String url = UrlBuilder.addPath("bodyinfos/goal/finish");
		BaseNet.getInstance().post(url, callBack);
	}

	public void synWriteGoal(final CallBackListener callback) {
		final ArrayList<MyGoal> myGoalList = GoalDB.getUnsynAddWeight();
		// A null or empty list makes no network call and reports result 1 at once, so callers get
		// the same finish signal either way.
		if (myGoalList != null && myGoalList.size() != 0) {
			for (int i = 0; i < myGoalList.size(); i++) {
				final MyGoal addWeight = myGoalList.get(i);


					// Status 1 is saved before the request starts; the callback later replaces it
					// with 2 on success or 3 on failure.
					addWeight.setAsynStatus(1);
					GoalDB.setMyGoal(addWeight);

				// Each goal gets its own callback that carries the batch size, so with 3 goals the
				// listener is called only when the third response arrives.
				syncOneGoal(addWeight, generateWriteGoalCallBack(addWeight, i, myGoalList.size(), callback));
			}
		}else {
			JsonObject jAll = new JsonObject();
			jAll.addProperty("result", 1);
			callback.parse(jAll);
		}
	}

	/**
	 * Both the reply path and the error path increment synCount, so a batch still finishes when
	 * some uploads fail. The listener gets result 1 in both cases, so the outcome of each goal
	 * must be read from its saved status.
	 */
	private CallBackListener generateWriteGoalCallBack(final MyGoal goal,  final int count, final int size, final CallBackListener listener) {
		CallBackListener callback = new CallBack() {

			@Override
			public void parse(JsonObject jAll) {
				// Only a result of 1 counts as success; any other value marks the goal as failed
				// (status 3).
				if (jAll.get("result").getAsInt() == 1) {
					goal.setAsynStatus(2);

				}else {
					goal.setAsynStatus(3);
				}

				synCount++;

				GoalDB.setMyGoal(goal);

				// When the last response arrives, the counter is reset before the listener is
				// called, so the next batch starts from 0.
				if (synCount == size) {
					synCount = 0;

					JsonObject result = new JsonObject();
					result.addProperty("result", 1);
					listener.parse(result);
				}
			}

			@Override
			public void handleError(VolleyError error, String msg) {
				synCount++;

				goal.setAsynStatus(3);
				GoalDB.setMyGoal(goal);
				if (synCount == size) {
					synCount = 0;
					JsonObject result = new JsonObject();
					result.addProperty("result", 1);
					listener.parse(result);
				}

			}
		};
		return callback;
	}

	/**
	 * This method is static, unlike the others, so it can be called without getInstance.
	 */
	public static void syncUserInfo(JsonObject paramsInput,
			CallBackListener callBack) {
		String url = UrlBuilder.addPath("synchronous/setUserInfo");
		BaseNet.getInstance().post(url, paramsInput, callBack);
	}

	public void shareCollect(int type, String id, CallBackListener callBack) {
		Map<String, String> paramsInput = new HashMap<String, String>();
		// The numeric type is turned into a string query value next to id.
		paramsInput.put("type", type+"");
		paramsInput.put("id", id);
		String url = UrlBuilder.buildUrl("share/collect", paramsInput);
		BaseNet.getInstance().get(url, callBack);
	}

	/**
	 *
	 * @param isOpen 是否开启，1「开启」0「关闭」
	 * @param beginTime 开始时间
	 * @param endTime 结束时间
	 */
	public void setUserConfig(int isOpen, String beginTime, String endTime, CallBackListener callBack) {
		// isOpen and both times are posted as given in the JSON body; nothing here checks their
		// format.
		String url = UrlBuilder.addPath("setUserConfig");
		JsonObject jAll = new JsonObject();
		jAll.addProperty("isOpen", isOpen);
		jAll.addProperty("beginTime", beginTime);
		jAll.addProperty("endTime", endTime);
		BaseNet.getInstance().post(url, jAll, callBack);
	}

	//申请专家
	public void applyTobeExpert(JsonObject paramsInput, CallBackListener callBack) {
		String url = UrlBuilder.addPath("expert");
		BaseNet.getInstance().post(url, paramsInput, callBack);
	}

	//查询申请专家的状态
	public void checkExpertState(CallBackListener callBack) {
		// The same expert path is POSTed to apply and read with GET to check the state.
		String url = UrlBuilder.addPath("expert");
		BaseNet.getInstance().get(url, callBack);
	}

	/**
	 * Reads the build channel from the app's manifest meta-data. If the package lookup fails, the
	 * channel falls back to common_channel. The channel is then sent as the channel query
	 * parameter of turntablePopup.
	 */
	public void checkToShowTurntable(CallBackListener callback) {
		ApplicationInfo appInfo = null;
		try {
			appInfo = MqApplication.getInstance().getApplicationContext().getPackageManager()
					.getApplicationInfo(MqApplication.getInstance().getApplicationContext().getPackageName(),
							PackageManager.GET_META_DATA);
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		String channel;
		if (appInfo != null) {
			channel = appInfo.metaData.getString("UMENG_CHANNEL");
		} else {
			channel = "common_channel";
		}

		Map<String, String> paramsInput = new HashMap<>();
		paramsInput.put("channel", channel);
		String url = UrlBuilder.buildUrl("turntablePopup", paramsInput);
		BaseNet.getInstance().get(url, callback);
	}

}
