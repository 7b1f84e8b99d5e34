/*
 * Click handler for the high option: it selects intensity 2 on the daily intensity screen, where
 * the sibling listeners use 0 for low and 1 for mid.
 */
package unnamed;

import android.view.View;

import com.garbera.mq.view.activity.goal.DailyIntensityActivity;

public class DailyIntensityHighListener implements View.OnClickListener {
    final DailyIntensityActivity activity;

    public DailyIntensityHighListener(DailyIntensityActivity dailyIntensityActivity) {
        this.activity = dailyIntensityActivity;
    }

    @Override
    public void onClick(View view) {
        DailyIntensityActivity.selectIntensity(this.activity, 2);
    }
}
