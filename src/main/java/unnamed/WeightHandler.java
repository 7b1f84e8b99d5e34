package unnamed;

import android.os.Handler;
import android.os.Message;

import com.garbera.mq.view.activity.me.MyWeightActivity;

/**
 * Message 1 is sent after the chart data is set and redraws the chart.
 */
public class WeightHandler extends Handler {

	final MyWeightActivity activity;

	public WeightHandler(MyWeightActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		if (msg.what == 1) {
			MyWeightActivity.getChartView(activity).invalidate();
		}
	}
}
