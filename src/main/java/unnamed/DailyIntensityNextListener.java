/*
 * Next button on the daily intensity screen. It packs the screen's goal as a Parcelable under the
 * key goal and starts the target setting screen, without finishing this one.
 */
package unnamed;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.garbera.mq.view.activity.goal.DailyIntensityActivity;
import com.garbera.mq.view.activity.goal.TargetSettingActivity;

public class DailyIntensityNextListener implements View.OnClickListener {
    final DailyIntensityActivity activity;

    public DailyIntensityNextListener(DailyIntensityActivity dailyIntensityActivity) {
        this.activity = dailyIntensityActivity;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(this.activity, TargetSettingActivity.class);
        Bundle bundle = new Bundle();
        bundle.putParcelable("goal", DailyIntensityActivity.getGoal(this.activity));
        intent.putExtras(bundle);
        this.activity.startActivity(intent);
    }
}
