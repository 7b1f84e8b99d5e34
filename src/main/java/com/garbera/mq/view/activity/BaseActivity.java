/*
 * A portrait-locked FragmentActivity base that listens for the "action_mq_logout" broadcast from
 * onCreate until onDestroy and reports pause and resume to MobclickAgent. It also keeps the
 * app-wide foreground flag in AppUpdateInstance: onStop clears it once the app leaves the
 * foreground, and onResume sets it again and calls SyncManager.switchToForeground.
 */
package com.garbera.mq.view.activity;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

import com.google.gson.Gson;
import com.garbera.mq.common.MqApplication;
import com.garbera.mq.data.dao.DaoSession;
import com.garbera.mq.manager.sync.SyncManager;
import com.garbera.mq.service.AppUpdateInstance;
import com.garbera.mq.service.BackgroundService;
import com.garbera.mq.util.PrefManager;
import com.umeng.analytics.MobclickAgent;

import unnamed.FinishReceiver;

@Deprecated
public class BaseActivity extends FragmentActivity {
    /**
     * Called at the start of onDestroy, before super.onDestroy and before the receiver is
     * unregistered.
     */
    public interface OnDestoryLisenter {
        void onDestoryBefore();
    }

    /**
     * These fields are read from the MqApplication singleton when the instance is built, so the
     * application must already be set up.
     */
    public Gson gson = MqApplication.getInstance().gson;
    private OnDestoryLisenter destoryListener;
    public DaoSession daoSession = MqApplication.getInstance().getDaoSession();
    public Activity mActivity;
    public PrefManager prefManager = PrefManager.getInstance();
    /**
     * Becomes true only as the last step of onDestroy.
     */
    private boolean destroyed = false;
    /**
     * Built with this activity. onCreate registers it and onDestroy unregisters it, so the two
     * calls must stay paired.
     */
    private BroadcastReceiver logoutReceiver = new FinishReceiver(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mActivity = this;
        // activity的方向强制为竖向
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        IntentFilter intentFilter = new IntentFilter();
        String action = "action_mq_logout";
        intentFilter.addAction(action);
        registerReceiver(logoutReceiver, intentFilter);
    }

    /**
     * 判断页面是否已经销毁
     */
    public boolean isDestory() {
        return this.destroyed;
    }

    @Override
    protected void onDestroy() {
        // The listener runs while the activity is still intact, before the framework teardown in
        // super.onDestroy.
        if (this.destoryListener != null) {
            this.destoryListener.onDestoryBefore();
        }
        super.onDestroy();
        unregisterReceiver(logoutReceiver);
        destroyed = true;
    }

    @Override
    protected void onStop() {
        super.onStop();
        // 应用退到后台时记录前台状态
        if (!this.isFinishing()) {
            if (!BackgroundService.isApplicationForeground(this,
                    this.getPackageName())) {
                if (AppUpdateInstance.getInstance(
                                this.getApplicationContext()).
                        getAppIsForeground()) {
                    AppUpdateInstance.getInstance(
                            this.getApplicationContext()).
                            setAppIsForeground(false);
                }
            }
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }
    @Override
    protected void  onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
        // 从后台回到前台时切换同步状态
        if (!AppUpdateInstance.getInstance(this.getApplicationContext())
                .getAppIsForeground()) {
            AppUpdateInstance.getInstance(this.getApplicationContext())
                    .setAppIsForeground(true);
            SyncManager.switchToForeground();
        }
    }

    public void setOnDestoryLisenter(
            OnDestoryLisenter listener) {
        this.destoryListener = listener;
    }



}
