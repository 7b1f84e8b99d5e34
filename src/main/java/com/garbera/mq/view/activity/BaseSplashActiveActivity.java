/*
 * Shows a promotional splash image for a while, then sends the user to login, data sync or the
 * main screen. The image comes from the bitmap cached in MqImagesDB for the photo URL in
 * BackgroundService.splash. If there is no splash info, no photo URL or no cached bitmap,
 * navigateNext runs at once. Otherwise a SplashActiveStartTask is posted after the display delay.
 * Subclasses decide through isGotoChoiceAccountActivity whether this class opens the check-login
 * screen.
 */
package com.garbera.mq.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.widget.ImageView;

import com.garbera.mq.R;
import com.garbera.mq.common.MqHelper;
import com.garbera.mq.data.dao.MqImage;
import com.garbera.mq.data.datasource.MqImagesDB;
import com.garbera.mq.manager.UserManager;
import com.garbera.mq.service.BackgroundService;
import com.garbera.mq.util.BitmapUtil;
import com.garbera.mq.util.PrefManager;
import com.garbera.mq.view.activity.goal.CheckLoginActivity;
import com.garbera.mq.view.activity.me.SyncNewActivity;

import unnamed.SplashActiveStartTask;

public abstract class BaseSplashActiveActivity extends BaseActivity {

    /**
     * Static entry that lets code outside this class run the private navigateNext.
     */
    public static void goNext(BaseSplashActiveActivity activity) {
        activity.navigateNext();
    }

    /**
     * When true, the login branch of navigateNext only finishes and starts no screen of its own.
     */
    protected abstract boolean isGotoChoiceAccountActivity();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash_active);

        if(null == BackgroundService.splash || null == BackgroundService.splash.getPhoto_url() || "".equals(BackgroundService.splash.getPhoto_url())){ //没有启动信息
            navigateNext();
        }else{
            MqImage mqImage = MqImagesDB.getMqImageWithoutUUID(BackgroundService.splash.getPhoto_url());
            if(mqImage == null || mqImage.getByteBitmap() == null){
                navigateNext();
            }else{
                ((ImageView)findViewById(R.id.active_content)).setImageBitmap(BitmapUtil.decodeStream(mqImage.getByteBitmap()));
                // Delay defaults to 2000 ms. A display value of 1 keeps that default, and any
                // other value is used directly as milliseconds: 3000 gives three seconds, and 0
                // posts with no wait.
                long delayTime = 2000l;
                if(BackgroundService.splash.getDisplayTimes() != 1){
                    delayTime =  BackgroundService.splash.getDisplayTimes();
                }
                new Handler().postDelayed(new SplashActiveStartTask(this),delayTime);
            }
        }
    }

    private void navigateNext() {
        // "first3.2" defaults to true, so it counts as a first run until the non-login branch
        // below sets it false.
        boolean isFirstRun = PrefManager.getInstance().get().getBoolean("first3.2", true);
        // The login branch never clears "first3.2", so the sync screen can still appear after a
        // later login.
        if (UserManager.getInstance().isGotoLogin()) {
            if(!isGotoChoiceAccountActivity()){
                startActivity(new Intent(this, CheckLoginActivity.class));
            }
            finish();
        } else {
            // Sync is shown only on that first run and only when a token already exists; otherwise
            // MainActivity opens.
            if (isFirstRun && MqHelper.hasToken()) {
                SyncNewActivity.enterActivity(this, true);
            } else {
                startActivity(new Intent(this, MainActivity.class));
            }
            PrefManager.getInstance().setBoolean("first3.2", false);
            finish();
        }
    }

}
