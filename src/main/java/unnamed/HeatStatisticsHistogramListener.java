/*
 * Reacts to touches on the heat-statistics histogram: touching a bar swaps the title for the bar's
 * total and a detail line and marks the screen busy, and releasing restores the title and clears
 * busy. The close and reset listeners check that busy flag before acting. The today callbacks show
 * or hide the help button.
 */
package unnamed;

import android.view.View;

import com.garbera.mq.data.model.charmodel.BarEntry;
import com.garbera.mq.util.StringUtil;
import com.garbera.mq.view.activity.me.HeatStatisticsDetailActivity;
import com.garbera.mq.widget.MqHistogramChart;

public class HeatStatisticsHistogramListener implements MqHistogramChart.OnHistogramTouched {

    final HeatStatisticsDetailActivity activity;

    public HeatStatisticsHistogramListener(HeatStatisticsDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onHistogramTouched(BarEntry barEntry, int mIndex, int mInsideItemIndex) {
        // A null or empty showData leaves the previous total text in place, though it is still
        // made visible.
        if (!StringUtil.isNullOrEmpty(barEntry.getShowData())) {
            HeatStatisticsDetailActivity.getTotalText(activity).setText(barEntry.getShowData());
        }
        HeatStatisticsDetailActivity.getTitleText(activity).setVisibility(View.GONE);
        HeatStatisticsDetailActivity.getTotalText(activity).setVisibility(View.VISIBLE);
        HeatStatisticsDetailActivity.getDetailLayout(activity).setVisibility(View.VISIBLE);
        // Index 0 labels the value as exercise burned, any other index as food intake, both in
        // kilocalories; the value is rounded to a whole number, so 152.5 shows as 153.
        String text = mIndex == 0 ? "运动消耗 " +
                Math.round(barEntry.getmVal()) + "千卡" : "饮食摄入 " + Math.round(barEntry
                .getmVal()) + "千卡";
        HeatStatisticsDetailActivity.getDetailLayout(activity).setText(text);
        HeatStatisticsDetailActivity.setBusy(activity, true);
    }

    @Override
    public void onHistogramNoTouch() {
        HeatStatisticsDetailActivity.getTotalText(activity).setVisibility(View.GONE);
        HeatStatisticsDetailActivity.getDetailLayout(activity).setVisibility(View.INVISIBLE);
        HeatStatisticsDetailActivity.getTitleText(activity).setVisibility(View.VISIBLE);
        HeatStatisticsDetailActivity.setBusy(activity, false);
    }

    @Override
    public void onTouchMoving() {

    }

    @Override
    public void onShowTodayButton() {
        HeatStatisticsDetailActivity.getHelpButton(activity).setVisibility(View.VISIBLE);
    }

    @Override
    public void onClearTodayButton() {
        HeatStatisticsDetailActivity.getHelpButton(activity).setVisibility(View.GONE);
    }
}
