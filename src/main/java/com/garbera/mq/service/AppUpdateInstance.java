/*
 * Singleton that drives app update checks through the Umeng update agent. The constructor
 * configures the agent once and registers listener objects that receive this instance. The static
 * get and set helpers let those listeners read and change its private state: the update response,
 * the new-version flag, and the silent and force-check flags. update() records the flags before
 * starting a check, and setAppIsForeground repeats the check through UpdateManager when the app
 * returns after a long enough absence.
 */
package com.garbera.mq.service;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.garbera.mq.manager.UpdateManager;
import com.garbera.mq.widget.dialog.MqDialog;
import com.umeng.update.UmengUpdateAgent;
import com.umeng.update.UpdateResponse;

import unnamed.AppUpdateListener;
import unnamed.UpdateDialogClickListener;

public class AppUpdateInstance {

    /**
     * The first Context passed to getInstance is kept for the life of the process; later arguments
     * are ignored.
     */
    private static AppUpdateInstance instance;
    private Context context;
    public MqDialog dialog;

    /**
     * 0 - 不要强制更新
     * 1 - 隔段时间强制更新
     */
    private int forceUpdateType = 0;
    /**
     * 是否静默更新
     */
    private boolean silentUpdate = false;
    /**
     * 服务器是否还有新版本
     */
    private boolean hasNewVersion = false;
    /**
     * 强制更新
     */
    private boolean forceCheck = false;

    private UpdateResponse updateResponse;
    private String updateContent;
    /**
     * 应用是否在前端
     */
    private boolean appIsForeground = true;
    /**
     * app上次在后台的时间
     */
    private long lastBackgroundTime = 0;

    // 供更新回调访问的方法
    public static UpdateResponse setUpdateResponse(AppUpdateInstance updateInstance, UpdateResponse updateResponse) {
        updateInstance.updateResponse = updateResponse;
        return updateResponse;
    }

    public static String getVersionName(AppUpdateInstance updateInstance) {
        return updateInstance.readVersionName();
    }

    public static boolean setHasNewVersion(AppUpdateInstance updateInstance, boolean hasNewVersion) {
        updateInstance.hasNewVersion = hasNewVersion;
        return hasNewVersion;
    }

    public static String getUpdateContent(AppUpdateInstance updateInstance) {
        return updateInstance.updateContent;
    }

    public static UpdateResponse getUpdateResponse(AppUpdateInstance updateInstance) {
        return updateInstance.updateResponse;
    }

    public static int getForceUpdateType(AppUpdateInstance updateInstance) {
        return updateInstance.forceUpdateType;
    }

    public static Context getContext(AppUpdateInstance updateInstance) {
        return updateInstance.context;
    }

    public static boolean isSilentUpdate(AppUpdateInstance updateInstance) {
        return updateInstance.silentUpdate;
    }

    public static boolean isForceCheck(AppUpdateInstance updateInstance) {
        return updateInstance.forceCheck;
    }

    private AppUpdateInstance(Context context) {
        this.context = context;
        // Runs once, because the constructor is only reached when the singleton is first created.
        initUmengSettings();
    }

    public static AppUpdateInstance getInstance(Context context) {
        if (instance == null) {
            instance = new AppUpdateInstance(context);
        }
        return instance;
    }

    /**
     * The flags are stored before the check starts so that the update listener, which runs later,
     * can read them through isSilentUpdate and isForceCheck.
     */
    public void update(boolean silentUpdate, boolean forceCheck) {
        this.silentUpdate = silentUpdate;
        this.forceCheck = forceCheck;
        UmengUpdateAgent.update(context);
    }

    private void initUmengSettings() {
        // 设置是否仅wifi才能更新
        UmengUpdateAgent.setUpdateOnlyWifi(false);
        // 设置是否检测更新后自动弹出更新提示框
        UmengUpdateAgent.setUpdateAutoPopup(false);
        //设置增量更新
        UmengUpdateAgent.setDeltaUpdate(true);
        // 设置更新状态回调接口
        UmengUpdateAgent.setUpdateListener(new AppUpdateListener(this));
        // 设置更新对话框点击更新回调
        UmengUpdateAgent.setDialogListener(new UpdateDialogClickListener(this));
    }

    /**
     * updateResponse stays null until the update listener stores one through setUpdateResponse.
     */
    public void showUpdateDialog() {
        UmengUpdateAgent.showUpdateDialog(context, updateResponse);
    }

    /**
     * Returns null when the package info can't be read, after printing the stack trace.
     */
    private String readVersionName() {
        String version = null;
        PackageManager pm = context.getPackageManager();
        PackageInfo pi = null;
        try {
            pi = pm.getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        if (pi != null) {
            version = pi.versionName;
        }
        return version;
    }

    /**
     * 设置app是否在前端
     */
    public void setAppIsForeground(boolean appIsForeground) {
        this.appIsForeground = appIsForeground;
        // The else branch records the current time both when going to the background and on a
        // first foreground call while lastBackgroundTime is 0. Example: background at t=0,
        // foreground at t=25 minutes gives 1,500,000 ms, which is at least 20×60×1000 = 1,200,000
        // ms, so the check runs when forceUpdateType is 1 and a new version is known.
        if (this.appIsForeground && lastBackgroundTime > 0){
            if ((System.currentTimeMillis() - lastBackgroundTime) >= 20* 60* 1000){
                if(forceUpdateType == 1 && hasNewVersion){
                    //如果超过时间，并且有新版本，提示更新
                    UpdateManager.getInstance().checkUdate(context,false,true);
                }
            }
        }else {
            lastBackgroundTime = System.currentTimeMillis();
        }
    }

    public boolean getAppIsForeground() {
        return this.appIsForeground;
    }

    /**
     * Expected to be 0 (no forced update) or 1 (forced after a period), matching forceUpdateType;
     * only 1 enables the re-check in setAppIsForeground.
     */
    public void setIsForceUpdate(int isForceUpdate) {
        this.forceUpdateType = isForceUpdate;
    }


    public void setUpdateContent(String updateContent) {
        this.updateContent = updateContent;
    }

}
