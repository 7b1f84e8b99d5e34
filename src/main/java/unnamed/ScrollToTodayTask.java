package unnamed;

import com.garbera.mq.widget.MqChartView;

/**
 * Waits (up to two seconds) for the chart's first draw to find today's index, then has the
 * chart's handler scroll to it.
 */
public class ScrollToTodayTask extends Thread {

	final MqChartView chartView;

	public ScrollToTodayTask(MqChartView chartView) {
		this.chartView = chartView;
	}

	@Override
	public void run() {
		for (int i = 0; i < 100 && MqChartView.getTodayIndex(chartView) < 0; i++) {
			try {
				Thread.sleep(20);
			} catch (InterruptedException e) {
				return;
			}
		}
		if (MqChartView.getTodayIndex(chartView) >= 0) {
			chartView.handler.sendEmptyMessage(0);
		}
	}
}
