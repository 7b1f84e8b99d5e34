package com.umeng.update;

/**
 * Stand-in for Umeng update's dialog listener. status: 5 update now, 6 later, 7 ignore this
 * version.
 */
public interface UmengDialogButtonListener {
	void onClick(int status);
}
