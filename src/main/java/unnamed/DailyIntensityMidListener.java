/*
 * Click handler for the mid option: it selects intensity 1, between the low listener's 0 and the
 * high listener's 2.
 */
package unnamed;

import android.view.View;

import com.garbera.mq.view.activity.goal.DailyIntensityActivity;

public class DailyIntensityMidListener implements View.OnClickListener {
    final DailyIntensityActivity activity;

    public DailyIntensityMidListener(DailyIntensityActivity dailyIntensityActivity) {
        this.activity = dailyIntensityActivity;
    }

    @Override
    public void onClick(View view) {
        DailyIntensityActivity.selectIntensity(this.activity, 1);
    }
}
