package unnamed;

import android.os.Handler;
import android.os.Message;

import com.garbera.mq.view.fragment.mission.AllFragment;

/**
 * Message 1 (the mission categories were parsed into the fragment) rebuilds the category tabs.
 */
public class AllFragmentHandler extends Handler {
	final AllFragment fragment;

	public AllFragmentHandler(AllFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void handleMessage(Message msg) {
		if (msg.what == 1 && fragment.getView() != null) {
			AllFragment.callPopulateTabs(fragment);
		}
	}
}
