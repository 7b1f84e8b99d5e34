package unnamed;

import android.os.Handler;
import android.os.Message;

import com.garbera.mq.view.fragment.me.MyWeiduFragment;

/**
 * Message 1 is sent after the chart data is set and redraws the chart.
 */
public class WeiduHandler extends Handler {

	final MyWeiduFragment fragment;

	public WeiduHandler(MyWeiduFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		if (msg.what == 1) {
			MyWeiduFragment.getWeightPreview(fragment).invalidate();
		}
	}
}
