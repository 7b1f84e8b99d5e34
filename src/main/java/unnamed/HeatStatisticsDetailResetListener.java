/*
 * On click, when no bar touch has made the screen busy, turns off drawing of the chart's today
 * button and scrolls the chart back to position 0,0.
 */
package unnamed;

import android.view.View;

import com.garbera.mq.view.activity.me.HeatStatisticsDetailActivity;

public class HeatStatisticsDetailResetListener implements View.OnClickListener {

    final HeatStatisticsDetailActivity activity;

    public HeatStatisticsDetailResetListener(HeatStatisticsDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (!HeatStatisticsDetailActivity.isBusy(activity)) {
            HeatStatisticsDetailActivity.getChart(activity).setIsdrawtodayButton(false);
            HeatStatisticsDetailActivity.getChart(activity).scrollTo(0, 0);
        }
    }
}
