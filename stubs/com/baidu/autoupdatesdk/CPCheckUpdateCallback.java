package com.baidu.autoupdatesdk;

/**
 * Stand-in for the Baidu auto-update library's check callback; both arguments null means no update.
 */
public interface CPCheckUpdateCallback {
	void onCheckUpdateCallback(AppUpdateInfo updateInfo, AppUpdateInfoForInstall installInfo);
}
