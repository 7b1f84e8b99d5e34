/*
 * Click handler that closes the sport detail screen without setting a result or posting any event.
 */
package unnamed;

import android.view.View;

import com.garbera.mq.view.activity.discover.sports.SportsDetailActivity;

public class SportsDetailCloseListener implements View.OnClickListener {
	final SportsDetailActivity activity;
	
	public SportsDetailCloseListener(SportsDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
