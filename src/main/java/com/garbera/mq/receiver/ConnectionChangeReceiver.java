/*
 * Recomputes the effective image quality whenever this receiver fires. It reads the user's chosen
 * mode from "image_quality" and stores a resolved value, 2 or 1, under "image_quality_value": mode
 * 1 follows Wi-Fi state, mode 2 forces 2 and mode 3 forces 1.
 */
package com.garbera.mq.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.garbera.mq.util.InfoUtils;
import com.garbera.mq.util.PrefManager;

//监听网络状态.

public class ConnectionChangeReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        // Mode defaults to 1 (automatic) when unset; any value other than 1, 2 or 3 matches no
        // branch and leaves image_quality_value unchanged.
        int pic_mode = PrefManager.getInstance().get().getInt("image_quality", 1);
        if (pic_mode == 1) {
            //按网络自动选择
            boolean isWifi = InfoUtils.isWifi(context);
            if (isWifi) {
                PrefManager.getInstance().setInt("image_quality_value", 2);
            } else {
                PrefManager.getInstance().setInt("image_quality_value", 1);
            }

        } else if (pic_mode == 3) {
            //省流模式
            PrefManager.getInstance().setInt("image_quality_value", 1);
        } else if (pic_mode == 2) {
            //高清模式
            PrefManager.getInstance().setInt("image_quality_value", 2);
        }

    }
}
