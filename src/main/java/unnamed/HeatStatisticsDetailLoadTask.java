/*
 * Builds the chart's bar data in the background with a one-element int array and installs it on
 * the chart. The chart is made untouchable in onPreExecute, the data is built in doInBackground,
 * and onPostExecute sets it, redraws and makes the chart touchable again, in that order.
 */
package unnamed;

import android.os.AsyncTask;

import com.garbera.mq.data.model.charmodel.BarData;
import com.garbera.mq.view.activity.me.HeatStatisticsDetailActivity;

public class HeatStatisticsDetailLoadTask extends AsyncTask {

    final HeatStatisticsDetailActivity activity;

    public HeatStatisticsDetailLoadTask(HeatStatisticsDetailActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    protected Object doInBackground(Object[] params) {
        // The AsyncTask is raw, so the result is cast; it must be a BarData. execute() passes no parameters.
        return loadBarData();
    }

    @Override
    protected void onPostExecute(Object result) {
        showBarData((BarData)result);
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        HeatStatisticsDetailActivity.getChart(activity).setTouchable(false);
    }

    protected BarData loadBarData(Void ... params) {
        // Same as the default task except for this {50} array; what the value selects is decided
        // inside buildBarDataFor.
        return HeatStatisticsDetailActivity.buildBarDataFor(activity, new int[]{50});
    }

    protected void showBarData(BarData barData) {
        HeatStatisticsDetailActivity.getChart(activity).setData(barData);
        HeatStatisticsDetailActivity.getChart(activity).postInvalidate();
        // Re-enabling touch last keeps touches off the chart until the new data is in place.
        HeatStatisticsDetailActivity.getChart(activity).setTouchable(true);
        super.onPostExecute(barData);
    }
}
