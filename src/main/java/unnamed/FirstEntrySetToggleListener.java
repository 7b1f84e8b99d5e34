/*
 * Toggles visibility of the first of two bar sets on the heat-statistics chart, refusing to hide
 * it while the second is already hidden, so these toggles keep one set drawn.
 */
package unnamed;

import android.view.View;

import com.garbera.mq.R;
import com.garbera.mq.data.model.charmodel.BarEntrySet;
import com.garbera.mq.view.activity.me.HeatStatisticsDetailActivity;

public class FirstEntrySetToggleListener implements View.OnClickListener {

    final HeatStatisticsDetailActivity activity;
    final BarEntrySet firstSet;
    final BarEntrySet secondSet;

    public FirstEntrySetToggleListener(HeatStatisticsDetailActivity activity, BarEntrySet firstSet, BarEntrySet secondSet) {
        this.activity = activity;
        this.firstSet = firstSet;
        this.secondSet = secondSet;
    }

    @Override
    public void onClick(View view) {
        // Acts only when the first set is hidden, so it will be shown, or when the second is
        // shown; with the first shown and the second hidden the click does nothing.
        if (firstSet.isUnshowdata() || !secondSet.isUnshowdata()) {
            // The knob image follows the state before the flip below.
            if (firstSet.isUnshowdata()) {
                HeatStatisticsDetailActivity.getPrevButton(activity).setImageResource(R.drawable.bg_knob_100);
            } else {
                HeatStatisticsDetailActivity.getPrevButton(activity).setImageResource(R.drawable.bg_knob);
            }
            firstSet.setUnshowdata(!firstSet.isUnshowdata());
            HeatStatisticsDetailActivity.getChart(activity).postInvalidate();

        }
    }
}
