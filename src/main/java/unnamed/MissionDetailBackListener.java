/*
 * Handles back on the mission detail screen. It reports whether the status changed, lowers the
 * count of open detail screens, and finishes the activity. If this was the last detail screen and
 * no main activity exists, the splash screen is launched first.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.garbera.mq.view.activity.MainActivity;
import com.garbera.mq.view.activity.SplashActivity;
import com.garbera.mq.view.activity.mission.MissionDetailActivity;

public class MissionDetailBackListener implements View.OnClickListener {
    final MissionDetailActivity activity;

    public MissionDetailBackListener(MissionDetailActivity missiondetailactivity) {
        activity = missiondetailactivity;
    }

    @Override
    public void onClick(View view) {
        Intent intent = activity.getIntent();
        // A change sends RESULT_OK (-1) with the new status; otherwise it sends RESULT_CANCELED
        // (0) with the intent as it was.
        if(MissionDetailActivity.isChanged(activity)) {
            intent.putExtra("status", MissionDetailActivity.getStatus(activity));
            activity.setResult(-1, intent);
        } else {
            activity.setResult(0, intent);
        }
        // The count is clamped at zero so extra back presses cannot drive it negative.
        MissionDetailActivity.ONDISPLAY = MissionDetailActivity.ONDISPLAY - 1;
        if(MissionDetailActivity.ONDISPLAY <= 0) {
            MissionDetailActivity.ONDISPLAY = 0;
            if(MainActivity.sMainActivity == null) {
                activity.startActivity(new Intent(activity, SplashActivity.class));
            }
        }
        activity.finish();
    }
}
