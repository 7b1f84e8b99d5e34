package unnamed;

import android.os.Handler;
import android.os.Message;

import com.garbera.mq.view.fragment.me.MyWeightFragment;

/**
 * Message 1 is sent after the chart data is set and redraws the chart.
 */
public class WeightPreviewHandler extends Handler {

	final MyWeightFragment fragment;

	public WeightPreviewHandler(MyWeightFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		if (msg.what == 1) {
			MyWeightFragment.getWeightPreview(fragment).invalidate();
		}
	}
}
