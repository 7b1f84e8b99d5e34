/*
 * Drives a settings screen. onCreate registers one broadcast receiver for two sync actions and
 * subscribes this object on the default EventBus. It then inflates the layout, gives each row a
 * click listener carrying an integer code, and starts the cache-size task, the version display and
 * a one-item app-recommendation request. Other classes reach the sync time, the idle flag and the
 * message label through the static accessors, and updateSyncStatus redraws the sync row from that
 * flag and the manager's failure count. onResume posts message 1 to the handler and rereads the
 * message-avoid setting, and onDestroy undoes both registrations.
 */
package com.garbera.mq.view.activity.me;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.content.LocalBroadcastManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.garbera.mq.R;
import com.garbera.mq.common.MqHelper;
import com.garbera.mq.data.dao.UserMessageAvoid;
import com.garbera.mq.data.datasource.UserMessageAvoidDB;
import com.garbera.mq.data.net.AppRecommendNet;
import com.garbera.mq.data.net.base.CallBack;
import com.garbera.mq.event.UserEvent;
import com.garbera.mq.manager.sync.SyncManager;
import com.garbera.mq.util.PrefManager;
import com.garbera.mq.util.UIUtils;
import com.garbera.mq.view.activity.BaseActivity;

import de.greenrobot.event.EventBus;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.SettingMessageHandler;
import unnamed.SyncStatusReceiver;
import unnamed.SettingCheckCallBack;
import unnamed.SettingItemClickListener;
import unnamed.CacheSizeTask;

public abstract class BaseSettingActivity extends BaseActivity {
    /**
     * Last sync time, written and read only through the static accessors; it starts at 0.
     */
    private long                lastSyncTime = 0L;
    /**
     * Public and created as a field initializer with this activity, so it already exists when
     * onResume posts to it.
     */
    public Handler              handler      = new SettingMessageHandler(this);
    /**
     * When true and there are no failures, updateSyncStatus blanks the sync text instead of
     * showing the success string.
     */
    private boolean             syncIdle     = false;
    private TextView            messageText, msgAvoidText, syncFailureText;
    private ImageView           syncFailureIcon;

    // Accessors used by the helper classes in the unnamed package
    public static long setLastSyncTime(BaseSettingActivity activity, long time) {
        // Hands back the value it stored, so a caller can assign and use it in one expression.
        activity.lastSyncTime = time;
        return time;
    }

    public static TextView getMessageText(BaseSettingActivity activity) {
        return activity.messageText;
    }

    /**
     * Static bridge to the private installed-package scan; the activity argument supplies the
     * instance that runs it.
     */
    public static boolean checkAppInstalled(BaseSettingActivity activity, Context context, String packagename) {
        return activity.isAppInstalled(context, packagename);
    }

    public static boolean setSyncIdle(BaseSettingActivity activity, boolean idle) {
        // Only sets the flag; the sync row changes only when refreshSyncStatus or another
        // updateSyncStatus call runs.
        activity.syncIdle = idle;
        return idle;
    }

    public static void refreshSyncStatus(BaseSettingActivity activity) {
        // Exposes the private updateSyncStatus; it writes to views, so it must run on the main
        // thread.
        activity.updateSyncStatus();
    }

    public static long getLastSyncTime(BaseSettingActivity activity) {
        return activity.lastSyncTime;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The same receiver instance is registered under two filters, one per sync action; the
        // single unregisterReceiver call in onDestroy removes both registrations.
        LocalBroadcastManager.getInstance(this).registerReceiver(syncReceiver,
                new IntentFilter("action_all_sync_done"));
        LocalBroadcastManager.getInstance(this).registerReceiver(syncReceiver,
                new IntentFilter("action_all_sync_ing"));
        // Subscribes onEventMainThread to UserEvent posts until onDestroy unregisters it.
        EventBus.getDefault().register(this);
        setContentView(R.layout.activity_profile_setting);
        initViews();
        initVersionInfo();
        loadAppRecommend();

        // Called last, once the receiver is registered and the sync views are bound.
        SyncManager.checkSyncDone();
    }

    private void initViews() {
        // Each row gets its own listener built with this activity and an integer code (0–4, 6 and
        // 11–14 here); the listener class tells the rows apart only by that number.
        findViewById(R.id.setting_back).setOnClickListener(
                new SettingItemClickListener(this, 0));
        findViewById(R.id.setting_clear_cache).setOnClickListener(
                new SettingItemClickListener(this, 1));
        findViewById(R.id.setting_connect_listener).setOnClickListener(
                new SettingItemClickListener(this, 2));
        findViewById(R.id.setting_about).setOnClickListener(
                new SettingItemClickListener(this, 3));
        findViewById(R.id.setting_update).setOnClickListener(
                new SettingItemClickListener(this, 4));
        findViewById(R.id.setting_retrieve).setOnClickListener(
                new SettingItemClickListener(this, 6));
        findViewById(R.id.setting_logout).setOnClickListener(
                new SettingItemClickListener(this, 11));
        findViewById(R.id.push).setOnClickListener(
                new SettingItemClickListener(this, 12));
        findViewById(R.id.push_msg_avoid).setOnClickListener(
                new SettingItemClickListener(this, 13));
        findViewById(R.id.sync_status_layout).setOnClickListener(
                new SettingItemClickListener(this, 14));

        // These four views have to be bound before refreshAvoidStatus or updateSyncStatus run,
        // because both write into them without null checks.
        messageText = (TextView) findViewById(R.id.msg_status);
        msgAvoidText = (TextView) findViewById(R.id.msg_avoid_status);
        syncFailureText = (TextView) findViewById(R.id.sync_failure_text);
        syncFailureIcon = (ImageView) findViewById(R.id.sync_failure_icon);
        // Only after this refresh does the subclass hook run, so the shared views and listeners
        // are already in place for it.
        refreshAvoidStatus();
        initSettingItems();
    }

    /**
     * Package-private, so only subclasses in this package can implement it.
     */
    abstract void initSettingItems();

    private void refreshAvoidStatus() {
        // The label shows the enabled text only when the current user's row exists and its isOpen
        // value is 1; no row, or any other value such as 0, leaves it blank.
        UserMessageAvoid um = UserMessageAvoidDB
                .getById(MqHelper.getUserId());
        if (um != null) {
            int isOpen = um.getIsOpen();
            if (isOpen == 1) {
                msgAvoidText.setText("已开启");
            } else {
                msgAvoidText.setText("");
            }
        } else {
            msgAvoidText.setText("");
        }
    }

    private void initVersionInfo() {
        // Started with execute() and not awaited, so the version text below is set without waiting
        // for the cache size.
        new CacheSizeTask(this).execute();

        ((TextView) findViewById(R.id.setting_update_nums)).setText("v"
                + getVersionName());

        // The preference defaults to false, so an absent key shows the version number; true swaps
        // in the new-version notice and hides the number.
        Boolean isLatestVersion = PrefManager.getInstance().get()
                .getBoolean("has_new_version", false);
        if (isLatestVersion == null || !isLatestVersion) {
            findViewById(R.id.new_version_notice).setVisibility(View.GONE);
            findViewById(R.id.setting_update_nums).setVisibility(View.VISIBLE);
        } else {
            findViewById(R.id.new_version_notice).setVisibility(View.VISIBLE);
            findViewById(R.id.setting_update_nums).setVisibility(View.GONE);
        }
    }

    private String getVersionName() {
        // Reads the versionName of this app's own package; a name of 2.1 is displayed as "v2.1".
        PackageManager pm = getPackageManager();
        PackageInfo packageInfo = null;
        try {
            packageInfo = pm.getPackageInfo(getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return packageInfo.versionName;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Posts message code 1 on every resume; the handler decides what that code does.
        handler.sendEmptyMessage(1);
        // Rereads the stored avoid setting each time the screen returns to the foreground.
        refreshAvoidStatus();
        Boolean hasToken2 = MqHelper.hasToken();
    }

    /**
     * Field initializer, so it is non-null by the time onCreate registers it.
     */
    private BroadcastReceiver syncReceiver = new SyncStatusReceiver(this);

    /**
     * Scans every installed package, comparing names without regard to case, and stops at the
     * first match; an empty list or no match returns false.
     */
    private boolean isAppInstalled(Context context, String packagename) {
        boolean installed = false;
        List<PackageInfo> installedPackages = context.getPackageManager()
                .getInstalledPackages(0);
        for (int i = 0; i < installedPackages.size(); i++) {
            if (installedPackages.get(i).packageName.equalsIgnoreCase(packagename)) {
                installed = true;
                break;
            }
        }
        return installed;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only extras holding login equal to "success" act, showing the login toast and closing
        // this screen; a null intent, absent extras or any other value are ignored.
        if (data != null && data.getExtras() != null) {
            Bundle bundle = data.getExtras();
            String login = bundle.getString("login");
            if (login != null && login.equals("success")) {
                UIUtils.showToast(getBaseContext(),
                        getString(R.string.login_ok));
                finish();
            }
        }
    }

    @Override
    protected void onDestroy() {
        // Removes both subscriptions made in onCreate before calling super.
        EventBus.getDefault().unregister(this);
        if (syncReceiver != null) {
            LocalBroadcastManager.getInstance(this).unregisterReceiver(
                    syncReceiver);
        }
        super.onDestroy();
    }

    private void updateSyncStatus() {
        // Failures take precedence: any nonzero count shows the icon and passes the count, say 3,
        // as the format argument of sync_failure; with zero failures the icon is hidden and
        // syncIdle chooses between blank text and the success string.
        int failureNum = SyncManager.getSyncFailureCount();
        if (failureNum != 0) {
            syncFailureIcon.setVisibility(View.VISIBLE);
            syncFailureText.setText(getString(R.string.sync_failure, failureNum));
        } else {
            syncFailureIcon.setVisibility(View.GONE);
            if (syncIdle) {
                syncFailureText.setText("");
            } else {
                syncFailureText.setText(R.string.sync_success);
            }
        }
    }

    private void loadAppRecommend() {
        // Requests a single recommendation from offset 0, that is only the first item; the reply
        // goes to recommendCallBack.
        Map<String, String> map = new HashMap<String, String>();
        map.put("size", "1");
        map.put("offset", "0");
        AppRecommendNet.getInstance().getAppRecommend(map, recommendCallBack);
    }

    /**
     * Field initializer, so it is set before onCreate calls loadAppRecommend.
     */
    private CallBack recommendCallBack = new SettingCheckCallBack(this);

    public void onEventMainThread(UserEvent e) {
        // Only LOGIN events refresh the avoid label; every other event type, ICON_UPLOAD included,
        // is ignored.
        if (e.getEventType() != UserEvent.EventType.ICON_UPLOAD
                && e.getEventType() == UserEvent.EventType.LOGIN) {
            refreshAvoidStatus();
        }
    }
}
