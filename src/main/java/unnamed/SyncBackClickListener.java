/*
 * Back control on the sync screen: a click just finishes the activity, with no confirmation or
 * state change.
 */
package unnamed;

import android.view.View;

import com.garbera.mq.view.activity.me.SyncActivity;

public class SyncBackClickListener implements View.OnClickListener {
	final SyncActivity activity;

	public SyncBackClickListener(SyncActivity activity) {
		this.activity = activity;
	}
	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
