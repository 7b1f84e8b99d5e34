package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.garbera.mq.view.fragment.me.BaseMeFragment;

/**
 * Both registered actions, a header update and a user info update, go to the fragment's handler
 * as message 1, which redraws the user header.
 */
public class UserUpdateReceiver extends BroadcastReceiver {

	final BaseMeFragment meFragment;

	public UserUpdateReceiver(BaseMeFragment meFragment) {
		this.meFragment = meFragment;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		meFragment.handler.sendEmptyMessage(1);
	}
}
