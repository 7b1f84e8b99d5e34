/*
 * Turns a broadcast into message 1 on the fragment's handler, so the header refresh is queued
 * there rather than run inside onReceive.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.garbera.mq.view.fragment.group.HomeGroupFragment;

/**
 * "action_mq_message_update": asks the fragment's handler to refresh the header.
 */
public class HomeGroupMessageUpdateReceiver extends BroadcastReceiver {

	final HomeGroupFragment fragment;

	public HomeGroupMessageUpdateReceiver(HomeGroupFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		// Any other action, null included, is ignored.
		if ("action_mq_message_update".equals(intent.getAction())) {
			HomeGroupFragment.getHandler(fragment).sendEmptyMessage(1);
		}
	}
}
