/*
 * Lets other code ask for a header redraw by sending message 1; any other code only reaches the
 * base Handler, which does nothing.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import com.garbera.mq.view.fragment.me.BaseMeFragment;

/**
 * Message 1 redraws the user header of the me fragment.
 */
public class MeHandler extends Handler {

	final BaseMeFragment meFragment;

	public MeHandler(BaseMeFragment meFragment) {
		this.meFragment = meFragment;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		if (msg.what == 1) {
			BaseMeFragment.refreshUserInfo(meFragment);
		}
	}
}
