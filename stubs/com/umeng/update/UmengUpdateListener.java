package com.umeng.update;

/**
 * Stand-in for Umeng update's result listener. status: 0 an update exists, 1 no update, 2 no
 * Wi-Fi, 3 time-out.
 */
public interface UmengUpdateListener {
	void onUpdateReturned(int status, UpdateResponse response);
}
