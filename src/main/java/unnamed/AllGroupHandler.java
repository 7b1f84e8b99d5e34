/*
 * Dispatches messages for the all-groups screen by their what code to static actions on
 * AllGroupActivity. The activity is held through a weak reference, which does not keep it
 * reachable.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import com.garbera.mq.view.activity.group.AllGroupActivity;

import java.lang.ref.WeakReference;

public class AllGroupHandler extends Handler {

	WeakReference<AllGroupActivity> activityRef;

	public AllGroupHandler(AllGroupActivity activity) {
		this.activityRef = new WeakReference<AllGroupActivity>(activity);
	}

	@Override
	public void handleMessage(Message msg) {
		AllGroupActivity activity = activityRef.get();
		// Codes 1, 2 and 3 update the unread badge, show the empty layout and show the list
		// layout; any other code is ignored.
		switch (msg.what) {
		case 1:
			AllGroupActivity.updateUnreadBadge(activity);
			break;
		case 2:
			AllGroupActivity.showEmptyLayout(activity);
			break;
		case 3:
			AllGroupActivity.showListLayout(activity);
			break;
		default:
			break;
		}
	}

}
