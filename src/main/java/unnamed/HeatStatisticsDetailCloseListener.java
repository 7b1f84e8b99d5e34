/*
 * Finishes the heat-statistics detail screen on click, but only while it is not busy; the
 * histogram listener sets busy while a bar is touched, so a close during a touch is ignored.
 */
package unnamed;

import android.view.View;

import com.garbera.mq.view.activity.me.HeatStatisticsDetailActivity;

public class HeatStatisticsDetailCloseListener implements View.OnClickListener {

    final HeatStatisticsDetailActivity activity;

    public HeatStatisticsDetailCloseListener(HeatStatisticsDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (!HeatStatisticsDetailActivity.isBusy(activity)) {
            activity.finish();
        }
    }
}
