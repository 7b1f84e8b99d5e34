/*
 * Turns pull-to-refresh off while a finger drags on the top bar. It turns it back on when the
 * touch ends or is cancelled, but only if the sticky layout is at its top.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

import com.garbera.mq.view.activity.group.BaseNewTopicActivity;

public class TopBarTouchListener implements View.OnTouchListener {

	final BaseNewTopicActivity activity;

	public TopBarTouchListener(BaseNewTopicActivity activity) {
		this.activity = activity;
	}
	@Override
	public boolean onTouch(View v, MotionEvent event) {
		switch (event.getAction()) {
		case MotionEvent.ACTION_MOVE:
			BaseNewTopicActivity.getRefreshLayout(activity).setEnabled(false);
			break;
		case MotionEvent.ACTION_CANCEL:
			if (BaseNewTopicActivity.getStickyLayout(activity).isCurrentTop()) {
				BaseNewTopicActivity.getRefreshLayout(activity).setEnabled(true);
			}
			break;
		case MotionEvent.ACTION_UP:
			if (BaseNewTopicActivity.getStickyLayout(activity).isCurrentTop()) {
				BaseNewTopicActivity.getRefreshLayout(activity).setEnabled(true);
			}
			break;
		default:
			break;
		}
		// Returning false leaves the touch unconsumed, so the view's own touch handling still
		// runs.
		return false;
	}

}
