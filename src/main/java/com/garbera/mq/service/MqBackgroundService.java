package com.garbera.mq.service;

import android.content.Intent;
import android.content.IntentFilter;

import com.garbera.mq.manager.sync.SyncManager;

import unnamed.MultiIntentService;
import unnamed.NetworkChangeReceiver;

/**
 * Long-lived background service started by the application. It watches connectivity through
 * NetworkChangeReceiver, which turns changes into the local "action_net_open"/"action_net_close"
 * broadcasts, and posts the records that are still unsynced when the network comes back.
 */
public class MqBackgroundService extends MultiIntentService {

	/**
	 * False until the first connectivity broadcast (sent right after registration) has been
	 * skipped, or the main screen's start-up delay has passed.
	 */
	public static boolean isFisrstRunFinish = false;

	private NetworkChangeReceiver networkChangeReceiver;

	public MqBackgroundService() {
		super("MqBackgroundService");
	}

	@Override
	public void onCreate() {
		super.onCreate();
		networkChangeReceiver = new NetworkChangeReceiver(this);
		registerReceiver(networkChangeReceiver, new IntentFilter("android.net.conn.CONNECTIVITY_CHANGE"));
	}

	/**
	 * The start intent carries no command: the work is done by the receiver registered in
	 * onCreate.
	 */
	@Override
	public void onHandleIntent(Intent intent) {
	}

	/**
	 * Called by NetworkChangeReceiver when a logged-in user's network is available again.
	 */
	public static void onNetworkAvailable(MqBackgroundService service) {
		SyncManager.postUnSyncData(null);
	}

	@Override
	public void onDestroy() {
		if (networkChangeReceiver != null)
			unregisterReceiver(networkChangeReceiver);
		super.onDestroy();
	}
}
