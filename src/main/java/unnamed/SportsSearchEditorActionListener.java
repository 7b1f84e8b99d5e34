/*
 * Starts a keyword search when the search field reports an editor action on key-down.
 */
package unnamed;

import android.view.KeyEvent;
import android.widget.TextView;

import com.garbera.mq.view.activity.discover.sports.SportsSearchActivity;

public class SportsSearchEditorActionListener implements TextView.OnEditorActionListener {
	
	final SportsSearchActivity activity;
	
	public SportsSearchEditorActionListener(SportsSearchActivity activity) {
		this.activity = activity;
	}

	public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
		// actionId 0 is EditorInfo.IME_NULL, sent for the Enter key; requiring ACTION_DOWN keeps
		// the key-up event from starting a second search.
		if (actionId == 0 && event.getAction() == KeyEvent.ACTION_DOWN) {
			String key = SportsSearchActivity.getSearchBar(activity).getSearchKey();
			if (null != key) {
				key.replaceAll("\\s+", "");
			}
			SportsSearchActivity.setSearchMode(activity, 1);
			SportsSearchActivity.setLoading(activity, false);
			SportsSearchActivity.getSearchBar(activity).clearFocus();

			// True consumes the event; other actions return false so default handling runs.
			return true;
		}
		return false;
	}

}
