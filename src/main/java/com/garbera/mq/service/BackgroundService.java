/*
 * Runs queued commands on the IntentService worker thread: command 2 pulls new notices from the
 * server, and command 3 does start-up work such as reading the install channel, requesting the
 * splash image, reporting device details and starting the pedometer. The private insert and
 * process methods turn incoming notice JSON into Message rows in MessageDB, each with a type code
 * chosen from the notice kind. processMessage may then open MessageActivity or post a status-bar
 * notification. Static forwarders give callback objects, which are built with a reference to this
 * service, access to its preferences, Gson, activation flag and insert methods.
 */
package com.garbera.mq.service;

import android.app.ActivityManager;
import android.app.ActivityManager.RunningTaskInfo;
import android.app.IntentService;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.support.v4.app.NotificationCompat;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.garbera.mq.R;
import com.garbera.mq.common.MqApplication;
import com.garbera.mq.common.MqHelper;
import com.garbera.mq.data.dao.HighLightModel;
import com.garbera.mq.data.dao.Message;
import com.garbera.mq.data.dao.User;
import com.garbera.mq.data.datasource.MessageDB;
import com.garbera.mq.data.helper.DiaryJsonHelper;
import com.garbera.mq.data.helper.GroupJsonHelper;
import com.garbera.mq.data.model.Diary;
import com.garbera.mq.data.model.Food;
import com.garbera.mq.data.model.Splash;
import com.garbera.mq.data.model.Sport;
import com.garbera.mq.data.model.Topic;
import com.garbera.mq.data.model.TopicReply;
import com.garbera.mq.data.net.AuthNet;
import com.garbera.mq.data.net.MessageNet;
import com.garbera.mq.data.net.SplashNet;
import com.garbera.mq.data.net.base.CallBack;
import com.garbera.mq.manager.sync.SyncManager;
import com.garbera.mq.util.InfoUtils;
import com.garbera.mq.util.MessageUtil;
import com.garbera.mq.util.PrefManager;
import com.garbera.mq.view.activity.message.MessageActivity;
import com.garbera.mq.view.activity.pemometer.PedometerManage;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.ActiveCheckCallBack;
import unnamed.AlarmSetupThread;
import unnamed.SplashCallBack;
import unnamed.NoticeParseCallBack;

public class BackgroundService extends IntentService {

	/**
	 * Created in onCreate and used only by showNotification.
	 */
	private NotificationManager notificationManager;
	private Gson gson;
	/**
	 * Set from the "isActive" preference by activateDevice, so it stays false until command 3 has
	 * run in this instance.
	 */
	private boolean isActive;
	/**
	 * Receives the result of the activation request; it is built in the constructor with this
	 * service.
	 */
	private CallBack activeCallBack;
	/**
	 * The install channel, replaced by loadChannel during command 3; it stays empty for command 2
	 * and becomes null when the manifest meta-data lacks the key.
	 */
	private String channel = "";
	/**
	 * Per-instance notification id, starting at 5000 and incremented on each notify so that new
	 * notifications do not replace earlier ones.
	 */
	private int notifyId = 5000;

	/**
	 * Returns null if called before onCreate, because preferences is only assigned there.
	 */
	public static SharedPreferences getPreferences(BackgroundService service) {
		return service.preferences;
	}

	public static void insertManagerMessage(BackgroundService service,
			JsonObject msg, User user) {
		service.insertManagerMessage(msg, user);
	}

	public static void processMessage(BackgroundService service,
			JsonObject json, User user, int type) {
		service.processMessage(json, user, type);
	}

	public static void insertSimpleMessage(BackgroundService service,
			JsonObject msg, User user) {
		service.insertSimpleMessage(msg, user);
	}

	public static boolean isActive(BackgroundService service) {
		return service.isActive;
	}

	public static Gson getGson(BackgroundService service) {
		return service.gson;
	}

	public static void insertHighlightedMessage(BackgroundService service,
			JsonObject msg, User user) {
		service.insertHighlightedMessage(msg, user);
	}

	public static void insertStyledMessage(BackgroundService service,
			JsonObject msg, User user) {
		service.insertStyledMessage(msg, user);
	}

	/**
	 * IntentService needs a worker-thread name; the Gson instance is taken from the application
	 * object instead of being built per service.
	 */
	public BackgroundService() {
		super("BackgroundService");
		gson = MqApplication.getInstance().gson;
		activeCallBack = new ActiveCheckCallBack(this);
	}

	public static boolean onSync = false;
	public static Splash splash;
	private SharedPreferences preferences;

	/**
	 * Compares the package of the top activity in the most recent running task with packageName.
	 * Only one task is requested, and the method returns false when the task query throws or the
	 * list is empty.
	 */
	public static boolean isApplicationForeground(Context context,
			String packageName) {
		boolean isForeground = false;
		ActivityManager am = (ActivityManager) context
				.getSystemService(Context.ACTIVITY_SERVICE);
		// get the info from the currently running task
		List<RunningTaskInfo> taskInfo = null;
		try {
			taskInfo = am.getRunningTasks(1);
		} catch (Exception e) {
			return isForeground;
		}
		if (taskInfo != null && !taskInfo.isEmpty()) {
			ComponentName componentInfo = taskInfo.get(0).topActivity;
			if (componentInfo.getPackageName().equals(packageName)) {
				isForeground = true;
			}
		}
		return isForeground;
	}

	/**
	 * Preferences must be loaded here, before any command runs, because activateDevice reads them.
	 * Alarm setup is started on its own thread.
	 */
	@Override
	public void onCreate() {
		super.onCreate();
		preferences = PrefManager.getInstance().get();
		new AlarmSetupThread(this).start();
		this.notificationManager = (NotificationManager) getApplicationContext()
				.getSystemService(Context.NOTIFICATION_SERVICE);
	}

	@Override
	protected void onHandleIntent(Intent intent) {
		// A missing command extra defaults to 10, which matches no case, so such intents do
		// nothing.
		int command = intent.getIntExtra("command", 10);
		switch (command) {
		case 2:
			fetchMessages();
			break;
		case 3:
			// loadChannel runs first because fetchSplashImage and activateDevice both send the
			// channel value it sets.
			loadChannel();
			fetchSplashImage();
			commitPhoneInfoIfUpdated();
			activateDevice();
			this.initPedometer();
			UserCaloricChangeInstance.getInstance();
			SyncManager.launchApp();
			break;

		}
	}

	private void initPedometer() {
		PedometerManage.getInstance().init(getApplicationContext());
	}

	/**
	 * Reads the channel from the application's manifest meta-data; if the package lookup fails,
	 * the channel falls back to "common_channel".
	 */
	private void loadChannel() {
		ApplicationInfo appInfo = null;
		try {
			appInfo = getPackageManager().getApplicationInfo(getPackageName(),
					PackageManager.GET_META_DATA);
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		channel = null;
		if (appInfo != null) {
			channel = appInfo.metaData.getString("UMENG_CHANNEL");
		} else {
			channel = "common_channel";
		}
	}

	private void fetchSplashImage() {
		HashMap<String, String> param = new HashMap<String, String>();
		// The response is handled by SplashCallBack, which is built with this service.
		param.put("channel", this.channel);
		param.put("version", MqApplication.getInstance().getVersionName());

		SplashNet.getInstance().getSplashImageUrl(param,
				new SplashCallBack(this));
	}

	// 提交个人信息
	private void commitPhoneInfoIfUpdated() {
		// A stored code of 0 means no version has been recorded, so nothing is committed.
		// Otherwise phone info is committed only after an upgrade, for example stored 20 and
		// installed 21.
		int lastVerCode = PrefManager.getInstance().get()
				.getInt("mq_version_code", 0);
		if (lastVerCode != 0
				&& InfoUtils.getVersionCode(BackgroundService.this) > lastVerCode) {

			SyncManager.commmitPhoneInfo();
		}
	}

	private void activateDevice() {
		// The flag defaults to true, so a device that never stored it sends the activation
		// request.
		isActive = preferences.getBoolean("isActive", true);
		if (isActive) {
			PrefManager.getInstance().setString("uuid",
					InfoUtils.getUUID(BackgroundService.this));
			int screenWidth = MqApplication.getInstance().getDevice()
					.getWidthPixels();
			int screenHeight = MqApplication.getInstance().getDevice()
					.getHeightPixels();

			JsonObject param = new JsonObject();
			param.addProperty("android", "1");
			param.addProperty("mac", InfoUtils.getMacAddress(this));
			param.addProperty("sim", InfoUtils.getSim(this));
			param.addProperty("device_id", InfoUtils.getDeviceId(this));
			param.addProperty("serial_number", InfoUtils.getSerialNumber());
			param.addProperty("phone_number",
					InfoUtils.getNativePhoneNumber(this));
			// client_id and ifa both carry the same UUID that was stored in preferences above.
			param.addProperty("client_id", InfoUtils.getUUID(this));
			param.addProperty("ifa", InfoUtils.getUUID(this));
			param.addProperty("iosver", Build.VERSION.RELEASE);
			param.addProperty("model", Build.MODEL);
			param.addProperty("ver", InfoUtils.getVersionName(this));
			// Width and height are joined by an asterisk, for example 1080*1920.
			param.addProperty("resolution", screenWidth + "" + "*" + ""
					+ screenHeight);
			param.addProperty("channel", channel);
			AuthNet.getInstance().active(param, activeCallBack);
		}
	}

	private void fetchMessages() {
		User user = MqHelper.getCurrentUser();
		MessageNet.getInstance().getMessage(createMessageCallBack(user));
	}

	private CallBack createMessageCallBack(User user) {
		return new NoticeParseCallBack(this, user);
	}

	/**
	 * Turns one notice object into a stored Message. The json is modified in place before Gson
	 * maps it: sender profile fields are copied to the top level, and userId, fromId or isEditor
	 * are added, so the Message fields come from these flattened keys. type selects the branch and
	 * the stored code, and only codes 10 to 13 can then alert the user.
	 */
	private void processMessage(JsonObject json, User user, int type) {
		JsonElement fromElement = json.get("from");
		if (fromElement != null && fromElement.isJsonObject()) {
			JsonElement profileEle = fromElement.getAsJsonObject().get(
					"profile");
			if (profileEle != null && !profileEle.isJsonNull()) {
				JsonObject profileObj = profileEle.getAsJsonObject();
				// Profile keys overwrite any top-level keys of the same name in json.
				for (Map.Entry<String, JsonElement> entry : profileObj.entrySet()) {
					json.add(entry.getKey(),
							profileObj.get(entry.getKey()));
				}
			}

			JsonElement rolesEle = fromElement.getAsJsonObject().get(
					"roles");
			if (rolesEle != null && !rolesEle.isJsonNull()) {
				JsonArray rolesArr = rolesEle.getAsJsonArray();
				// Stops at the first "groupEditor" role; each role entry must be a JSON primitive
				// for getAsString to succeed.
				for (int i = 0; i < rolesArr.size(); i++) {
					JsonElement tmp = rolesArr.get(i);

					if (tmp.getAsString().equals("groupEditor")) {
						json.add("isEditor", new JsonPrimitive(true));
						break;
					}
				}
			}
		}

		json.addProperty("userId", user.get_id());
		// The default code 12 also applies to any type outside 0 to 3.
		int realtype = 12;
		String msgId ="";
		switch (type) {
		// Topic notice: json must hold a topic object, which is replaced by its nested form. The
		// code is 10, or 11 when topicReply carries a toReply field, and msgId takes the reply's
		// _id.
		case 0:
			json.add("topic",
					GroupJsonHelper.nestedTopic(json.get("topic")
							.getAsJsonObject()));
			realtype = 10;
			if (json.get("topicReply") != null
					&& !json.get("topicReply").isJsonNull()) {
				JsonObject topicReply = json.get("topicReply").getAsJsonObject();
				msgId =  topicReply.get("_id") != null ? topicReply
						.get("_id").getAsString() : "";
				if (topicReply.get("toReply") != null) {
					realtype = 11;
				}
			}
			break;

		// Diary notice: json must hold a diary object, which is replaced by its nested form; the
		// code is 12.
		case 1:
			json.add("diary",
					DiaryJsonHelper.nestedDiary(json.get("diary")
							.getAsJsonObject()));
			realtype = 12;
			break;

		// Direct notice: an object sender gives code 3 with fromId taken from its _id. A string
		// sender gives code 12 with that string as fromId. A missing sender, or any other kind,
		// drops the notice without storing it.
		case 2:
			if ((json.get("from") != null) && json.get("from").isJsonObject()) {
				json.addProperty("fromId", json.get("from").getAsJsonObject()
						.get("_id").getAsString());
				realtype = 3;
			} else if (json.get("from") != null && json.get("from").isJsonPrimitive()) {
				json.addProperty("fromId", json.get("from").getAsString());
				realtype = 12;
			} else {
				return;
			}
			break;
		case 3:
			realtype = 4;
			break;
		}

		Message message = gson.fromJson(json, Message.class);
		message.setType(realtype);
		
		// The reply id is set only when json has a topic; it stays empty unless a type 0 notice
		// had a topicReply _id.
		JsonElement topicEle = json.get("topic");
		if(topicEle!=null && !topicEle.isJsonNull()){
			message.setReply(msgId);
		}

		Diary diary = message.getDiary();
		Topic topic = message.getTopic();
		TopicReply topicReply = message.getTopicReply();
		// A diary takes precedence over a topic. Its preview uses the first non-empty field in
		// this order: say, eat, weight, sport, food list, sport list.
		if (diary != null) {
			message.setDiaryId(diary.get_id());

			String content = "";
			if (diary.getSay() != null && diary.getSay().length() > 0) {
				content += diary.getSay();
			} else if (diary.getEat() != null && diary.getEat().length() > 0) {
				content += "饮食:" + diary.getEat();
			} else if (diary.getWeight() != null
					&& diary.getWeight().length() > 0) {
				content += "体重:" + diary.getWeight();
			} else if (diary.getSport() != null && diary.getSport().length() > 0) {
				content += "运动:" + diary.getSport();
			} else if (diary.getFood() != null && diary.getFood().size() > 0) {
				// Each named food adds a line such as 饮食:rice:(200千卡). Comparing count with the
				// list size puts a newline between entries, and null or unnamed entries are
				// skipped.
				int count = 0;
				for (Food food : diary.getFood()) {
					if (food != null && food.getName() != null) {
						count++;
						content += "饮食:" + food.getName() + ":("
								+ food.getTakeInCalory() + "千卡" + ")";
						if (count < diary.getFood().size()) {
							content += "\n";
						}
					}
				}
			} else if (diary.getSportArr() != null
					&& diary.getSportArr().size() > 0) {
				// Sport lines follow the same pattern and add minutes and consumed kilocalories,
				// for example 运动:run:(30分钟),消耗:(300千卡).
				int count = 0;
				for (Sport sport : diary.getSportArr()) {
					if (sport != null && sport.getName() != null) {
						count++;
						content += "运动:" + sport.getName() + ":("
								+ sport.getTime() + "分钟" + "),消耗:("
								+ sport.getAmountOfExercise() + "千卡" + ")";
						if (count < diary.getSportArr().size()) {
							content += "\n";
						}
					}
				}
			}
			message.setReference(content);
			message.setToUserName(diary.getNickname());
		} else if (topic != null) {
			// For topics, the title, or an empty string, serves as both the reference and the
			// topic title.
			String content = "";
			if (topic.getTitle() != null) {
				content = topic.getTitle();
			}
			message.setReference(content);
			message.setTopicTitle(content);

			if (topicReply != null && topicReply.getContent() != null) {
				message.setTopicReplyContent(topicReply.getContent());
			}
			message.setToUserName(topic.getUser_nickname());
			message.setTopicId(topic.get_id());
		}

		// The message is stored before the alert decision, so codes 3 and 4 are saved but never
		// alert.
		MessageDB.getDao().insertOrReplace(message);
		if (realtype != 12
				&& realtype != 13
				&& realtype != 11
				&& realtype != 10) {
			return;
		}
		// When the app is not in front, MessageActivity is opened in a new task, which starting an
		// activity from a service context requires; no notification is posted in that case.
		if (!isApplicationForeground(BackgroundService.this,
				getPackageName())) {
			Intent intent = new Intent(BackgroundService.this,
					MessageActivity.class);
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			startActivity(intent);
		} else {
			// A set "on_receive" flag suppresses exactly one notification and is then cleared.
			// Otherwise a notification appears unless MessageUtil.isAvoidMessage() returns true.
			boolean needMaqLog = PrefManager.getInstance().get()
					.getBoolean("on_receive", false);
			if (!MessageUtil.isAvoidMessage() && !needMaqLog) {
				showNotification(message);
			}
			if (needMaqLog) {
				PrefManager.getInstance().setBoolean("on_receive", false);
			}

		}

	}

	/**
	 * msg must hold a manager object with _id and profile. Profile keys are copied to the top
	 * level and the manager id becomes fromId. No type code is set here, so the type is whatever
	 * Gson maps from msg.
	 */
	private void insertManagerMessage(JsonObject msg, User user) {
		JsonObject managerObject = msg.get("manager").getAsJsonObject();
		String fromId = managerObject.get("_id").getAsString();
		JsonObject profileObject = managerObject.get("profile")
				.getAsJsonObject();
		for (Map.Entry<String, JsonElement> entry : profileObject.entrySet()) {
			msg.add(entry.getKey(), profileObject.get(entry.getKey()));
		}
		msg.addProperty("fromId", fromId);
		msg.addProperty("userId", user.get_id());

		Message message = gson.fromJson(msg, Message.class);
		MessageDB.getDao().insertOrReplace(message);
	}

	/**
	 * Stored with code 14, or 16 when the incoming type field is 14. Each highlight model is
	 * tagged with the message id and saved to its own table before the message row.
	 */
	private void insertHighlightedMessage(JsonObject msg, User user) {

		msg.addProperty("userId", user.get_id());

		Message message = gson.fromJson(msg, Message.class);
		message.setType(14);
		if (msg.get("type") != null
				&& msg.get("type").isJsonPrimitive()
				&& msg.get("type").getAsInt() == 14) {
			message.setType(16);
		}

		List<HighLightModel> models = message.getCustomStylee();
		if (models != null) {
			for (HighLightModel model : models) {
				model.setMessageId(message.get_id());
				MqApplication.getInstance().getDaoSession()
						.getHighLightModelDao().insertOrReplace(model);
			}
		}

		MessageDB.getDao().insertOrReplace(message);

	}

	/**
	 * Works the same way as the highlighted insert but always stores code 15.
	 */
	private void insertStyledMessage(JsonObject msg, User user) {

		msg.addProperty("userId", user.get_id());
		Message message = gson.fromJson(msg, Message.class);

		message.setType(15);

		List<HighLightModel> models = message.getCustomStylee();
		if (models != null) {
			for (HighLightModel model : models) {
				model.setMessageId(message.get_id());
				MqApplication.getInstance().getDaoSession()
						.getHighLightModelDao().insertOrReplace(model);
			}
		}
		MessageDB.getDao().insertOrReplace(message);

	}

	/**
	 * Stores msg as Gson maps it, with only userId added and no type override.
	 */
	private void insertSimpleMessage(JsonObject msg, User user) {
		msg.addProperty("userId", user.get_id());
		Message message = gson.fromJson(msg, Message.class);
		MessageDB.getDao().insertOrReplace(message);
	}

	/**
	 * Takes the next value of the "notify_id" preference counter, which MqAlarmManager also uses,
	 * as both the PendingIntent request code and the action suffix. Each notification therefore
	 * keeps its own PendingIntent, and FLAG_UPDATE_CURRENT does not overwrite the previous one.
	 */
	private void showNotification(Message message) {
		// 获取notification
		NotificationCompat.Builder builder = new NotificationCompat.Builder(
				getApplicationContext());
		;
		builder.setSmallIcon(R.drawable.ic_launcher);
		builder.setContentTitle(getString(R.string.app_name));
		builder.setContentText(message.getNickname() + "回复了你");
		// 点击之后自动消失
		builder.setAutoCancel(true);
		// 设置跳转界面
		Intent intent = new Intent(getApplicationContext(),
				MessageActivity.class);
		int c = PrefManager.getInstance().get()
				.getInt("notify_id", 0);
		PrefManager.getInstance().setInt("notify_id", c + 1);
		intent.setAction("MIPUSH" + c);
		builder.setContentIntent(PendingIntent.getActivity(
				getApplicationContext(), c, intent,
				PendingIntent.FLAG_UPDATE_CURRENT));
		// Any exception from notify is discarded and does not propagate to message handling.
		try {
			// 发送通知
			this.notificationManager.notify(notifyId++, builder.build());
		} catch (Exception e) {

		}
	}

}
