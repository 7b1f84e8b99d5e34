/*
 * Click handler that finishes the TipsActivity it was built with, closing the screen; only the
 * public constructor, which also takes a TipsActivityAccess, is reachable from outside.
 */
package unnamed;

import android.view.View;

import com.garbera.mq.view.activity.discover.TipsActivity;

public class TipsActivityBackClickListener implements View.OnClickListener {

	final TipsActivity activity;

	private TipsActivityBackClickListener(TipsActivity activity) {
		this.activity = activity;
	}

	public TipsActivityBackClickListener(TipsActivity activity, TipsActivityAccess access) {
		this(activity);
	}

	public void onClick(View v) {
		activity.finish();
	}

}
