/*
 * Launch screen. It shows the logo, records network state, starts a login check thread, wipes some
 * local tables once, and then routes. A non-empty "id" extra sends it straight to MainActivity
 * with that tip. Otherwise it posts SplashFlagTask after 2 s. Moving on to SplashActiveActivity
 * needs both isIntroReady and isDataReady set true through the static setters, followed by a call
 * to tryStartSplashActive. On a first run it also starts DatabaseCopyTask, and onStop clears the
 * "first" preference.
 */
package com.garbera.mq.view.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.os.Handler;
import android.widget.ImageView;

import com.garbera.mq.R;
import com.garbera.mq.common.MqApplication;
import com.garbera.mq.common.MqHelper;
import com.garbera.mq.data.datasource.MissionTaskDB;
import com.garbera.mq.data.datasource.MyLinesDB;
import com.garbera.mq.data.datasource.PendingFoodDB;
import com.garbera.mq.data.datasource.PendingSportDB;
import com.garbera.mq.data.datasource.WeightDB;
import com.garbera.mq.util.BitmapUtil;
import com.garbera.mq.util.PrefManager;
import com.umeng.analytics.MobclickAgent;

import unnamed.SplashLoginCheckTask;
import unnamed.SplashFlagTask;
import unnamed.DatabaseCopyTask;

public class SplashActivity extends BaseActivity{

    private Bitmap logoBitmap;
    /**
     * Holds the "id" extra. Null when the extra is absent.
     */
    String tipId = "";

    /**
     * The two flags can be set in either order; startSplashActiveIfReady only proceeds once both
     * are true.
     */
    private boolean isIntroReady = false;
    private boolean isDataReady = false;

    public static void tryStartSplashActive(SplashActivity activity) {
        activity.startSplashActiveIfReady();
    }

    public static boolean setIntroReady(SplashActivity activity, boolean ready) {
        activity.isIntroReady = ready;
        return ready;
    }

    public static boolean setDataReady(SplashActivity activity, boolean ready) {
        activity.isDataReady = ready;
        return ready;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setContentView(R.layout.activity_splash);

        // "FIRST_LOGIN" is removed on every launch.
        PrefManager.getInstance().remove("FIRST_LOGIN");

        logoBitmap = BitmapUtil.readBitmap(this, R.drawable.mqlogo);
        ((ImageView)findViewById(R.id.logo)).setImageBitmap(logoBitmap);

        initStartup();
    }

    private void initStartup() {
        updateOnlineState();

        if (!MqHelper.hasToken()) {
        }

        // Runs before routing, so the first-run wipe finishes before any next screen is started.
        clearOldData();
        routeNextPage();
    }

    /**
     * Checks login on a separate thread, then on the first run keyed by "first3.0" wipes the
     * weight, pending sport, pending food, line and mission tables. That key is separate from
     * "first3.2" and "first".
     */
    private void clearOldData() {
        // 判断是否已登录
        new Thread(new SplashLoginCheckTask(this)).start();

        // 首次运行
        if (PrefManager.getInstance().get().getBoolean("first3.0", true)) {
            // 删除数据
            WeightDB.deleteAll();
            PendingSportDB.deleteAll();
            PendingFoodDB.deleteAll();
            MyLinesDB.deleteAll();
            MissionTaskDB.deleteAll();
            // The flag is set only after all five deletes, so a crash midway repeats the wipe on
            // the next launch.
            PrefManager.getInstance().setBoolean("first3.0", false);
        }
    }

    private void routeNextPage() {
        if (null != getIntent()) {
            tipId = getIntent().getStringExtra("id");
        }

        // A non-empty tip id skips the splash-ad screen and passes the id on as "TipId".
        if (tipId != null && !tipId.equals("")) {
            Intent intent = new Intent(SplashActivity.this, MainActivity.class);
            intent.putExtra("TipId", tipId);
            startActivity(intent);
            overridePendingTransition(R.anim.register_down_in,
                    R.anim.register_down_out);
            finish();
        } else {
            // Kept in the static MqApplication.FIRSTRUN, so startSplashActiveIfReady and onStop
            // read the same value.
            MqApplication.FIRSTRUN = PrefManager.getInstance().get().getBoolean(
                    "first", true);

            // Both branches post the same task after 2000 ms. The first-run value only changes
            // what startSplashActiveIfReady and onStop do.
            if (MqApplication.FIRSTRUN) {
                new Handler().postDelayed(new SplashFlagTask(this), 2000);
            } else {
                new Handler().postDelayed(new SplashFlagTask(this), 2000);
            }
        }
    }

    /**
     * Does nothing until both flags are true, so it can be called after each flag is set; only the
     * call made once both are true moves on.
     */
    private void startSplashActiveIfReady() {
        if(isIntroReady && isDataReady){
            if (MqApplication.FIRSTRUN) {
                // The copy runs on its own thread and is not waited for before the next screen
                // starts.
                new Thread(new DatabaseCopyTask(this)).start();
            }
            startActivity(new Intent(this, SplashActiveActivity.class));
            finish();

        }

    }

    private void updateOnlineState() {
        // Stored in the static MqApplication.ONLINE, where it can be read after this screen has
        // finished.
        MqApplication.ONLINE = isNetworkOnline();
        if (!MqApplication.ONLINE) {
        }
    }

    /**
     * 判断网络是否联接，返回true为联接，否则未联接
     */
    private boolean isNetworkOnline() {
        // "Connecting" counts as online here.
        ConnectivityManager cm = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
        return (cm.getActiveNetworkInfo() != null && cm
                .getActiveNetworkInfo().isConnectedOrConnecting());
    }

    @Override
    protected void onStop() {
        super.onStop();
        SharedPreferences.Editor editor = PrefManager.getInstance().get()
                .edit();
        // "first" is written false only on a first run. commit writes synchronously.
        if (MqApplication.FIRSTRUN)
            editor.putBoolean("first", false);
        editor.commit();
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("SplashActivity"); // 统计页面
        MobclickAgent.onResume(this); // 统计时长
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("SplashActivity"); // 保证 onPageEnd 在onPause 之前调用,因为 onPause
        // 中会保存信息
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The isRecycled check avoids recycling the logo bitmap twice.
        if (logoBitmap != null && !logoBitmap.isRecycled()) {
            logoBitmap.recycle();
        }
    }
}
