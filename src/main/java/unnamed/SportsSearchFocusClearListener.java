/*
 * Removes focus from SportsSearchActivity's search bar when its view is clicked.
 */
package unnamed;

import android.view.View;

import com.garbera.mq.view.activity.discover.sports.SportsSearchActivity;

public class SportsSearchFocusClearListener implements View.OnClickListener {
	
	final SportsSearchActivity activity;
	
	public SportsSearchFocusClearListener(SportsSearchActivity activity) {
		this.activity = activity;
	}

	public void onClick(View v) {
		// If the bar had focus, clearing it fires the bar's focus-change listener.
		SportsSearchActivity.getSearchBar(activity).clearFocus();
	}

}
