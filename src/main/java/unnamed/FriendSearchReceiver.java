/*
 * Refreshes whichever adapter the friend search list currently shows when a login or logout
 * broadcast arrives, so the rows redraw for the new user state. Other actions are ignored.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.garbera.mq.view.activity.friend.FriendSearchActivity;
import com.garbera.mq.view.adapter.friend.NewFriendAdapter;

public class FriendSearchReceiver extends BroadcastReceiver {
	final FriendSearchActivity activity;
	public FriendSearchReceiver(FriendSearchActivity activity){
		this.activity = activity;
	}
	@Override
	public void onReceive(Context context, Intent intent) {
		String action = intent.getAction();
		if (action.equals("action_user_login") || action.equals("action_user_logout")) {
			// Nothing is refreshed before an adapter is attached. Any adapter other than a
			// NewFriendAdapter is treated as the friend adapter.
			if (FriendSearchActivity.getListView(activity).getAdapter() != null) {
				if (FriendSearchActivity.getListView(activity).getAdapter() instanceof NewFriendAdapter) {
					FriendSearchActivity.getNewFriendAdapter(activity).notifyDataSetChanged();
				} else {
					FriendSearchActivity.getFriendAdapter(activity).notifyDataSetChanged();
				}
			}
		}
	}
}
