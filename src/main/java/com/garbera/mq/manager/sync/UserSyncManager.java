/*
 * Throttles user info sync. A call within 10 seconds of the last started sync, or while one is
 * running, reports success at once without syncing. Otherwise it sets isUserSyncing and runs
 * UserInfoSyncTask on a one-shot Timer after 2 seconds. The three part flags are static fields
 * whose setters return the value they set.
 */
package com.garbera.mq.manager.sync;

import com.garbera.mq.common.MqHelper;
import com.garbera.mq.data.dao.User;
import com.garbera.mq.data.net.base.CallBack;
import com.garbera.mq.util.LogUtils;
import com.garbera.mq.view.base.ILocalCallback;

import java.util.Timer;
import java.util.TimerTask;

import unnamed.UserInfoSyncTask;
import unnamed.UserCallBack;

public class UserSyncManager {
	public static long last_sync_time = 0;

	private static boolean userInfoSyncing = false, userPhotoSyncing = false,
			userDataSyncing = false;
	public static boolean isUserSyncing = false;

	private static CallBack wrapCallBack(final ILocalCallback<Void> callback) {
		return new UserCallBack(callback);
	}

	public static CallBack createUserCallBack(ILocalCallback callback) {
		return wrapCallBack(callback);
	}

	public static void syncUserInfo(ILocalCallback<Void> callback) {
		LogUtils.LOGE("SyncManager", "   syncUserInfo start");
		long now = System.currentTimeMillis();
		// last_sync_time changes only when a sync actually starts; a call 9 seconds later gets
		// onSucceed(null).
		if (now - last_sync_time < 10 * 1000) {
			if (callback != null) {
				callback.onSucceed(null);
			}
			return;
		}
		if (!isUserSyncing) {
			last_sync_time = now;
			isUserSyncing = true;
			User user = MqHelper.getCurrentUser();
			if (user != null) {
				LogUtils.LOGE("SyncManager", "   user!=null");
				final Timer timer = new Timer();
				final TimerTask task = new UserInfoSyncTask(user, callback);
				timer.schedule(new TimerTask() {
					@Override
					public void run() {
						try {
							task.run();
						} finally {
							timer.cancel();
						}
					}
				}, 2000);
			} else {
				// With no current user, the flag is cleared and the callback is not invoked.
				isUserSyncing = false;
			}
		} else if (callback != null) {
			callback.onSucceed(null);
		}
	}

	public static boolean isUserInfoSyncing() {
		return userInfoSyncing;
	}

	public static boolean setUserInfoSyncing(boolean userInfoSyncing) {
		UserSyncManager.userInfoSyncing = userInfoSyncing;
		return userInfoSyncing;
	}

	public static boolean isUserPhotoSyncing() {
		return userPhotoSyncing;
	}

	public static boolean setUserPhotoSyncing(boolean userPhotoSyncing) {
		UserSyncManager.userPhotoSyncing = userPhotoSyncing;
		return userPhotoSyncing;
	}

	public static boolean isUserDataSyncing() {
		return userDataSyncing;
	}

	public static boolean setUserDataSyncing(boolean userDataSyncing) {
		UserSyncManager.userDataSyncing = userDataSyncing;
		return userDataSyncing;
	}

}
