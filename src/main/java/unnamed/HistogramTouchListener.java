package unnamed;

import android.view.View;

import com.garbera.mq.data.dao.Pedometer;
import com.garbera.mq.view.fragment.pedometer.HistoryPedometerFragment;
import com.garbera.mq.widget.MqPedometerChart;

/**
 * While a bar is touched, the header shows that bar's date and steps in place of the date range;
 * lifting the finger brings the range of the current history type back.
 */
public class HistogramTouchListener implements MqPedometerChart.OnHistogramTouched {
    final HistoryPedometerFragment fragment;

    public HistogramTouchListener(HistoryPedometerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onHistogramTouched(Pedometer pedometer, int currIndex, int totalCount) {
        HistoryPedometerFragment.getRangeLayout(fragment).setVisibility(View.GONE);
        HistoryPedometerFragment.getStepsLayout(fragment).setVisibility(View.VISIBLE);
        // Dates are "yyyy-MM-dd"; the header shows "MM/dd".
        String[] date = pedometer.getDate().split("-");
        HistoryPedometerFragment.getTitleText(fragment).setText(date[1] + "/" + date[2]);
        HistoryPedometerFragment.getSubtitleText(fragment).setText(
                (pedometer.getSyncSteps() + pedometer.getUnSyncSteps()) + "步");
    }

    @Override
    public void onHistogramNoTouch() {
        HistoryPedometerFragment.getStepsLayout(fragment).setVisibility(View.GONE);
        HistoryPedometerFragment.getRangeLayout(fragment).setVisibility(View.VISIBLE);
        switch (fragment.historyType) {
            case 3:
                HistoryPedometerFragment.getDateRangeText(fragment).setText(
                        HistoryPedometerFragment.getMonthRange(fragment));
                break;
            case 4:
                HistoryPedometerFragment.getDateRangeText(fragment).setText(
                        HistoryPedometerFragment.getThreeMonthRange(fragment));
                break;
            default:
                HistoryPedometerFragment.getDateRangeText(fragment).setText(
                        HistoryPedometerFragment.getWeekRange(fragment));
                break;
        }
    }

    @Override
    public void pagerScrollInterceptor() {
        // Keeps the history pager from taking the horizontal drag over the chart.
        HistoryPedometerFragment.getRangeLayout(fragment).getParent()
                .requestDisallowInterceptTouchEvent(true);
    }
}
