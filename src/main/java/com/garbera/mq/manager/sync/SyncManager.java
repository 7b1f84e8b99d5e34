/*
 * Coordinates syncing the signed-in user's data with the server and reports the outcome. A
 * login-time cycle (syncLoginData) starts a goal download and a failed-record repost together;
 * finishSyncCycle acts only once both syncRecordState and syncGoalState are nonzero. A separate
 * static path, postUnSyncData, starts a background task, and postSyncEvent combines four static
 * states (record, sport, weight, lines) into a SyncEvent posted over EventBus. The static setters,
 * getters and bridge methods give code outside this class access to the shared state and private
 * steps. Because isSyncing is static, one running sync blocks both paths for every instance.
 */
package com.garbera.mq.manager.sync;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.support.v4.content.LocalBroadcastManager;

import com.google.gson.JsonObject;
import com.garbera.mq.common.MqApplication;
import com.garbera.mq.common.MqHelper;
import com.garbera.mq.data.dao.MyLines;
import com.garbera.mq.data.dao.MyWeight;
import com.garbera.mq.data.dao.Pedometer;
import com.garbera.mq.data.dao.PendingFood;
import com.garbera.mq.data.dao.PendingSport;
import com.garbera.mq.data.datasource.MyLinesDB;
import com.garbera.mq.data.datasource.PendingFoodDB;
import com.garbera.mq.data.datasource.PendingSportDB;
import com.garbera.mq.data.datasource.WeightDB;
import com.garbera.mq.data.net.AppNet;
import com.garbera.mq.data.net.AppOtherNet;
import com.garbera.mq.data.net.UserNet;
import com.garbera.mq.data.net.base.CallbackNotToast;
import com.garbera.mq.event.SyncEvent;
import com.garbera.mq.manager.RecordManager;
import com.garbera.mq.manager.UserManager;
import com.garbera.mq.util.InfoUtils;
import com.garbera.mq.util.LogUtils;
import com.garbera.mq.util.NetUtils;
import com.garbera.mq.view.activity.pemometer.Timer;
import com.garbera.mq.view.base.ILocalCallback;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import unnamed.GoalDownloadCallback;
import unnamed.VersionCodeSaveCallback;
import unnamed.PedometerSyncTask;
import unnamed.PedometerSyncSuccessCallback;
import unnamed.LocalCallbackNotifyCallback;
import unnamed.TimerTickListener;
import unnamed.PostFailedCallback;
import unnamed.SyncTimeoutTask;
import unnamed.LoginSyncCallback;
import unnamed.SyncFinishCallback;
import unnamed.SyncRunnable;
import unnamed.CommonSyncTask;
import unnamed.SyncAllTask;
import unnamed.MissionCategoryCallback;

public class SyncManager {
	/**
	 * Static and shared by all instances: while true, syncLoginData fails at once and
	 * postUnSyncData does nothing.
	 */
	private static boolean isSyncing = false;
	/**
	 * Created once, then paused and resumed rather than rebuilt.
	 */
	private static Timer syncTimer;

	/**
	 * 1 * 60 * 1000 = 60000 ms.
	 */
	private static long timerPeriod = 1 * 60 * 1000; // 每分钟计时器执行一次
	private static String TAG = SyncManager.class.getSimpleName();

	public static boolean isNeedToGoalPage = false;

	// 返回APP的上次时间
	public static long last_switch_time = 0;

	/**
	 * True from postUnSyncData until postSyncEvent sees all four states nonzero. Until then, later
	 * postUnSyncData calls are skipped.
	 */
	private static boolean unSyncPosting = false;

	/**
	 * postSyncEvent reads these states as 0 for pending, above 0 for success and below 0 for
	 * failure.
	 */
	private static int recordState = 0;
	private static int sportState = 0;
	private static int weightState = 0;
	private static int linesState = 0;

	/**
	 * Per-instance states for the login cycle, read by finishSyncCycle with the same 0, positive
	 * and negative convention.
	 */
	private int syncRecordState = 0;
	private int syncGoalState = 0;

	public static boolean isNotice = false;


	// 一天内不重复
	private static HashMap<String, String> failed_map = new HashMap<String, String>();
	/**
	 * Passed to dealVistorData when the login cycle succeeds.
	 */
	private boolean isChangeDataToUser;
	/**
	 * Time of the last accepted login sync, used for the 10 second throttle.
	 */
	public long last_sync_time = 0L;
	
	/**
	 * When true, finishSyncCycle calls neither dealVistorData nor onFail. It is reset to false on
	 * each accepted start and can be set from outside through setSyncCancelled.
	 */
	private boolean syncCancelled = false;
	/**
	 * Delay in seconds before SyncTimeoutTask runs, so 30 * 1000 ms.
	 */
	private int timeoutSeconds = 30;
	private CallbackNotToast syncCallback = new MissionCategoryCallback(this);

	
	/**
	 * Without a token, or while a sync runs, the callback gets onFail(null) at once. A call within
	 * 10 s of the last accepted one returns without calling the callback. When is32OpenApp is
	 * true, login user info is fetched first and LoginSyncCallback takes over, otherwise the tasks
	 * start directly.
	 */
	public void syncLoginData(final Activity activity, final ILocalCallback<Void> callback,final boolean is32OpenApp) {
		if (MqHelper.hasToken() && ! isSyncing) {
			syncRecordState = 0;
			syncGoalState = 0;
			LogUtils.LOGE(TAG, "  syncStart isSyncing：" + isSyncing);
			long now = System.currentTimeMillis();
			// 10秒内不能重复触发
			if(now - last_sync_time >= 10 * 1000){
				try {
					syncCancelled = false;
					Handler timeoutHandler = new Handler();
					// new Handler() binds to the calling thread's Looper and throws on a thread
					// without one. The catch below then turns that into a failure report.
					timeoutHandler.postDelayed(new SyncTimeoutTask(this, callback), timeoutSeconds * 1000);
					this.isSyncing = true;
					last_sync_time = now;
					LogUtils.LOGE(TAG, "  is32OpenApp ："+is32OpenApp);
					if(is32OpenApp){
						UserManager.getInstance().loginUserInfo(
								new LoginSyncCallback(this,
										activity, callback));
					}else{
						startSyncTasks(activity, callback);
					}
				} catch (Exception e) {
					// Both states are set negative to mark this cycle as failed before the
					// callback is passed to the UI thread.
					isSyncing = false;
					syncRecordState = -1;
					syncGoalState = -1;
					postCallbackOnUi(activity, callback);
				}
			}
		} else {
			if (callback != null) {
				callback.onFail(null);
			}
		}
	}

	public void setIsChangeDataToUser(boolean isNotice){
		this.isChangeDataToUser = isNotice;
	}
	
	/**
	 * Both network requests get this instance and the caller's callback. The CommonSyncTask thread
	 * and the periodic timer start right after, without waiting for those requests.
	 */
	private void startSyncTasks(final Activity mActivity,final ILocalCallback<Void> callback){
		UserNet.getInstance().getBodyInfoAndGoal(
				new GoalDownloadCallback(this, mActivity,
						callback));
		LogUtils.LOGE(TAG, "  postFaild");
		RecordManager.getInstance().postFaild(
				new PostFailedCallback(this,mActivity, callback));
		startBackgroundTask();
		initTimerToPost();
	}
	
	

	/**
	 * Synchronized so two result handlers cannot interleave this check. It does nothing until both
	 * states are nonzero. Example: record 1 and goal 0 leaves isSyncing set; goal then becoming -1
	 * clears it and calls onFail. On the success path, a cancelled cycle reaches no callback here.
	 */
	private synchronized void finishSyncCycle(ILocalCallback<Void> callback) {
		LogUtils.LOGE(TAG, "  dealSyncFinish");
		LogUtils.LOGE(TAG, "  dealSyncFinish syncRecordState:"+syncRecordState+" syncGoalState:"+syncGoalState);
		if (syncRecordState != 0 && syncGoalState != 0) {
			if(syncRecordState > 0 && syncGoalState > 0){
				this.isSyncing = false;
				LogUtils.LOGE(TAG, "  callback == null:"+(callback == null));
				if(!syncCancelled ){
					LogUtils.LOGE(TAG, " isChangeDataToUser:"+isChangeDataToUser);
					UserManager.getInstance().dealVistorData(isChangeDataToUser,new SyncFinishCallback(this,callback));
				}
			}else{
				this.isSyncing = false;
				if(callback != null && !syncCancelled )
					callback.onFail(null);
			}
		}
	}

	/**
	 * mActivity must be non-null, since runOnUiThread is called on it.
	 */
	private void postCallbackOnUi(Activity mActivity, ILocalCallback<Void> callback) {
		mActivity.runOnUiThread(new SyncRunnable(this,callback));
	}

	/**
	 * Each call starts a fresh thread; none is reused.
	 */
	private void startBackgroundTask() {
		new Thread(new CommonSyncTask(this)).start();
	}

	/**
	 * Only with a token are the pedometer task and today's score sync started. The launch report
	 * is sent in every case.
	 */
	public static void launchApp(){
		if (MqHelper.hasToken()) {
			startLaunchTask();
			ScoreManager.syncScoreToday();
		}
		AppOtherNet.getInstance().launch();
	}
	// 切换到前台
	public static void switchToForeground(){
		// 10秒内不能重复触发
		long now = System.currentTimeMillis();
		// Same 10 s throttle as login sync, but kept in its own static timestamp.
		if(now - last_switch_time >= 10 * 1000){
			last_switch_time = now;
			if (MqHelper.hasToken()) {
				ScoreManager.syncScoreToday();
			}
			AppOtherNet.getInstance().launch();
		}
	}
	// 同步未同步的饮食、记录数据
	public static void postUnSyncData(ILocalCallback<Void> callback) {
		// If any condition fails, it returns without calling the callback.
		if (!isSyncing && !unSyncPosting && NetUtils.isNetWork(MqApplication.getInstance())&& MqHelper.hasToken()) {
			// Cleared here, so a failure event is posted only if something sets isNotice to true
			// before postSyncEvent finishes.
			isNotice = false;
			unSyncPosting = true;
			recordState = 0;
			sportState = 0;
			weightState = 0;
			linesState = 0;
			new Thread(new SyncAllTask(callback)).start();
		}
	}
	
	
	// 发送同步所有东西的异步回调
	private static void postSyncEvent(ILocalCallback<Void> callback) {
		// Acts only after all four states are set. Success clears unSyncPosting, calls onSucceed
		// and always posts STATE_DONE. Failure clears it, calls onFail and posts STATE_FAILURE
		// only when isNotice is true.
		if (recordState != 0 && weightState != 0 && sportState != 0
				&& linesState != 0) {
			
			SyncEvent mSyncEvent = new SyncEvent();
			if (recordState > 0 && weightState > 0 && sportState > 0
					&& linesState > 0) {
				// 发送同步所有内容完成
				unSyncPosting = false;
				mSyncEvent.setSync_state(SyncEvent.STATE_DONE);
				
				if (callback != null) {
					LogUtils.LOGE(TAG, "  dealSyncFinish end");
					callback.onSucceed(null);
				}
				EventBus.getDefault().post(mSyncEvent);
			} else {
				// 发送同步所有内容失败
				unSyncPosting = false;
				mSyncEvent.setSync_state(SyncEvent.STATE_FAILURE);
				if (callback != null) {
					callback.onFail(null);
				}
				if (isNotice) {
					EventBus.getDefault().post(mSyncEvent);
				}
			}
		}
	}

	/**
	 * Builds a JSON object of device and app details and sends it through AppNet.correlate.
	 * VersionCodeSaveCallback receives the application.
	 */
	public static void commmitPhoneInfo() {
		ApplicationInfo appInfo = null;
		try {
			appInfo = MqApplication.getInstance().getPackageManager()
					.getApplicationInfo(
							MqApplication.getInstance().getPackageName(),
							PackageManager.GET_META_DATA);
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		// The default stays only when the package lookup throws; otherwise the manifest's
		// UMENG_CHANNEL meta-data value replaces it.
		String channel = "common_channel";
		if (appInfo != null)
			channel = appInfo.metaData.getString("UMENG_CHANNEL");
		MqApplication app = MqApplication.getInstance();
		int resWidth = MqApplication.getInstance().getDevice().getWidthPixels();
		int resHeight = MqApplication.getInstance().getDevice()
				.getHeightPixels();
		JsonObject params = new JsonObject();
		params.addProperty("client_id", InfoUtils.getUUID(app));
		params.addProperty("mac", InfoUtils.getMacAddress(app));
		// ifa carries the same value as client_id.
		params.addProperty("ifa", InfoUtils.getUUID(app));
		params.addProperty("iosver", android.os.Build.VERSION.RELEASE);
		params.addProperty("model", android.os.Build.MODEL);
		params.addProperty("ver", InfoUtils.getVersionName(app));
		// Width and height joined by "*", for example 1080*1920.
		params.addProperty("resolution", resWidth + "*" + resHeight);
		params.addProperty("sim", InfoUtils.getSim(app));
		params.addProperty("device_id", InfoUtils.getDeviceId(app));
		params.addProperty("serial_number", InfoUtils.getSerialNumber());
		params.addProperty("phone_number", InfoUtils.getNativePhoneNumber(app));
		params.addProperty("channel", channel);
		AppNet.getInstance().correlate(params,
				new VersionCodeSaveCallback(app));
	}
	

    /**
     * The pedometer sync runs on its own new thread.
     */
    private static void startLaunchTask(){
		new Thread(new PedometerSyncTask()).start();
	}
	
	
	
	
	/**
	 * Wraps the list in a success callback; wrapPedometerCallback exposes this to other classes.
	 */
	private static CallbackNotToast makePedometerCallback(final ArrayList<Pedometer> pedometerList) {
		return new PedometerSyncSuccessCallback(pedometerList);
	}
	
	
	/**
	 * Uploads the goal, with the caller's callback wrapped in LocalCallbackNotifyCallback.
	 */
	private static void writeGoal(ILocalCallback<Void> callback){
		UserNet.getInstance().synWriteGoal(new LocalCallbackNotifyCallback(callback));
	}
	

	
	
	
	/**
	 * The first call creates and starts a one-minute timer with TimerTickListener. Later calls
	 * resume that same timer, so at most one exists.
	 */
	public static void initTimerToPost() {
		if (syncTimer == null) {
			syncTimer = new Timer(timerPeriod, new TimerTickListener());
			syncTimer.start();
		}else {
			syncTimer.resume();
		}
	}
	
	
	
	/** 
	 * 停止计时器 
	 */
	public static void stopTimer() {
		// Pauses without discarding the timer; the null check covers a timer that was never
		// started.
		if (syncTimer != null) {
			syncTimer.pause();
		}
	}
	
	
	/**
	 * 是否同步完成
	 */
	public static void checkSyncDone() {
		// Broadcasts action_all_sync_done when no record post is running, otherwise
		// action_all_sync_ing. LocalBroadcastManager delivers only to receivers in this process.
		if (!RecordManager.getInstance().isPostingRecord()) {
			Intent done_intent = new Intent(
					"action_all_sync_done");
			LocalBroadcastManager.getInstance(
					MqApplication.getInstance().getBaseContext()).sendBroadcast(
					done_intent);
		} else {
			Intent done_intent = new Intent(
					"action_all_sync_ing");
			LocalBroadcastManager.getInstance(
					MqApplication.getInstance().getBaseContext()).sendBroadcast(
					done_intent);
		}
	}

	/**
	 * 获取所有同步失败的次数,去重不同天
	 */
	public static int getSyncFailureCount() {

		// Cleared on each call, so the result reflects only the current database. It counts
		// distinct dates, not records: two foods and one sport on one date plus a weight on
		// another gives 2.
		failed_map.clear();
		// Without a token the result is 0.
		if (MqHelper.hasToken()) {

			int failed_count = 0;

			List<PendingFood> pendingFoods = PendingFoodDB.getSyncFail(MqHelper.getUserId());
			if (pendingFoods != null) {
				for (PendingFood food : pendingFoods) {
					if (!failed_map.containsKey(food.getDate())) {
						failed_map.put(food.getDate(), food.getDate());
						failed_count++;
					}
				}
			}

			List<PendingSport> pendingSports = PendingSportDB.getSyncFail(MqHelper.getUserId());
			if (pendingSports != null) {

				for (PendingSport sport : pendingSports) {
					if (!failed_map.containsKey(sport.getDate())) {
						failed_map.put(sport.getDate(), sport.getDate());
						failed_count++;
					}
				}
			}
			String date_key;

			// 获取体重和足迹的未同步的记录
			List<MyWeight> weightlist = WeightDB.getSyncFailureWeight();
			if (weightlist != null && weightlist.size() > 0) {

				for (MyWeight model : weightlist) {
					// Dashes are stripped so a dashed date_key matches the same digits in keys
					// already stored from food and sport.
					date_key = model.getDate_key().replaceAll("-", "");
					if (!failed_map.containsKey(date_key)) {
						failed_map.put(date_key, date_key);
						failed_count++;
					}
				}
			}

			List<MyLines> lines = MyLinesDB.getUnSyncRecords(MqHelper.getUserId());
			if (lines != null) {

				for (MyLines l : lines) {
					date_key = l.getDate_key().replaceAll("-", "");
					if (!failed_map.containsKey(date_key)) {
						failed_map.put(date_key, date_key);
						failed_count++;
					}
				}
			}

			return failed_count;
		}
		return 0;
	}

	/**
	 * Each static setter returns the value it stored.
	 */
	public static int setRecordState(int value) {
		recordState = value;
		return recordState;
	}

	/**
	 * Writes the goal state of the given instance, not shared state.
	 */
	public static int setSyncGoalState(SyncManager syncManager,int value) {
		syncManager.syncGoalState = value;
		return syncManager.syncGoalState;
	}

	public static CallbackNotToast wrapPedometerCallback(ArrayList pedometerList) {
		return makePedometerCallback(pedometerList);
	}

	public static String getTag() {
		return TAG;
	}

	/**
	 * Static bridges like this one expose private steps to code outside this class.
	 */
	public static void dispatchUiCallback(SyncManager syncManager,Activity mActivity,ILocalCallback callback) {
		syncManager.postCallbackOnUi(mActivity, callback);
	}

	public static void handleSyncFinish(SyncManager syncManager,ILocalCallback callback) {
		syncManager.finishSyncCycle(callback);
	}

	public static void broadcastSyncResult(ILocalCallback callback) {
		postSyncEvent(callback);
		
	}

	public static boolean isSyncCancelled(SyncManager syncManager) {
		return syncManager.syncCancelled;
	}

	public static boolean setSyncCancelled(SyncManager syncManager,boolean value) {
		syncManager.syncCancelled = value;
		return syncManager.syncCancelled;
	}

	/**
	 * Changes the static flag that guards both sync paths.
	 */
	public static boolean setSyncing(boolean value) {
		isSyncing = value;
		return isSyncing;
	}

	public static int setWeightState(int value) {
		weightState = value;
		return weightState;
	}

	public static int getSyncRecordState(SyncManager syncManager) {
		return syncManager.syncRecordState;
	}

	public static int setSyncRecordState(SyncManager syncManager,int value) {
		syncManager.syncRecordState=value;
		return syncManager.syncRecordState;
	}

	public static void runSyncTasks(SyncManager syncManager,Activity mActivity,ILocalCallback callback) {
		syncManager.startSyncTasks(mActivity, callback);
	}

	public static void pushGoal(ILocalCallback callback) {
		writeGoal(callback);
	}

	public static int setLinesState( int value) {
		linesState = value;
		return linesState;
	}

	public static int getSyncGoalState(SyncManager syncManager) {
		return syncManager.syncGoalState;
	}

	public static  int setSportState(int value) {
		sportState = value;
		return sportState;
	}

	/**
	 * Returns the instance's MissionCategoryCallback, created once per SyncManager.
	 */
	public static CallbackNotToast getSyncCallback(SyncManager syncManager) {
		return syncManager.syncCallback;
	}
	


}
