/*
 * Broadcast receiver that finishes the daily intensity screen on any intent delivered to it,
 * letting another step close this page by broadcast.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.garbera.mq.view.activity.goal.DailyIntensityActivity;

public class DailyIntensityFinishReceiver extends BroadcastReceiver {
    final DailyIntensityActivity activity;

    public DailyIntensityFinishReceiver(DailyIntensityActivity dailyIntensityActivity) {
        this.activity = dailyIntensityActivity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        this.activity.finish();
    }
}
