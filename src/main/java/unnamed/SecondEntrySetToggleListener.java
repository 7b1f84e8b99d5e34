/*
 * Toggles visibility of the second of two bar sets on the heat-statistics chart, refusing to hide
 * it while the first is already hidden, mirroring the first-set listener.
 */
package unnamed;

import android.view.View;

import com.garbera.mq.R;
import com.garbera.mq.data.model.charmodel.BarEntrySet;
import com.garbera.mq.view.activity.me.HeatStatisticsDetailActivity;

public class SecondEntrySetToggleListener implements View.OnClickListener {

    final HeatStatisticsDetailActivity activity;
    final BarEntrySet firstSet;
    final BarEntrySet secondSet;

    public SecondEntrySetToggleListener(HeatStatisticsDetailActivity activity, BarEntrySet firstSet, BarEntrySet secondSet) {
        this.activity = activity;
        this.firstSet = firstSet;
        this.secondSet = secondSet;
    }

    @Override
    public void onClick(View view) {
        // Acts only when the first set is shown or the second is hidden; with the first hidden and
        // the second shown the click does nothing, so these toggles do not hide both sets.
        if (!firstSet.isUnshowdata() || secondSet.isUnshowdata()) {
            // The knob image follows the state before the flip below.
            if (secondSet.isUnshowdata()) {
                HeatStatisticsDetailActivity.getNextButton(activity).setImageResource(R.drawable.bg_knob_nooffset_100);
            } else {
                HeatStatisticsDetailActivity.getNextButton(activity).setImageResource(R.drawable.bg_knob_nooffset);
            }
            secondSet.setUnshowdata(!secondSet.isUnshowdata());
            HeatStatisticsDetailActivity.getChart(activity).postInvalidate();
        }
    }
}
