package unnamed;

import android.os.Handler;
import android.os.Message;

import com.garbera.mq.widget.MqChartView;

/**
 * Runs on the UI thread: scrolls the chart to today once ScrollToTodayTask has seen today's index.
 */
public class ChartHandler extends Handler {

	final MqChartView chartView;

	public ChartHandler(MqChartView chartView) {
		this.chartView = chartView;
	}

	@Override
	public void handleMessage(Message msg) {
		MqChartView.setPosition(chartView, MqChartView.getTodayIndex(chartView));
	}
}
