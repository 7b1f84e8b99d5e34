/*
 * Click handler for the low option: it selects intensity 0, the bottom of the 0 to 2 scale shared
 * by the three option listeners.
 */
package unnamed;

import android.view.View;

import com.garbera.mq.view.activity.goal.DailyIntensityActivity;

public class DailyIntensityLowListener implements View.OnClickListener {
    final DailyIntensityActivity activity;

    public DailyIntensityLowListener(DailyIntensityActivity dailyIntensityActivity) {
        this.activity = dailyIntensityActivity;
    }

    @Override
    public void onClick(View view) {
        DailyIntensityActivity.selectIntensity(this.activity, 0);
    }
}
