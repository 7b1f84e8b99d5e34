/*
 * Click handler that empties the activity's search box by setting its text to the empty string; it
 * changes no other activity state directly.
 */
package unnamed;

import android.view.View;

import com.garbera.mq.view.activity.discover.TipsClassActivity;

public class ClearSearchTextListener implements View.OnClickListener {

	final TipsClassActivity activity;

	public ClearSearchTextListener(TipsClassActivity activity) {
		this.activity = activity;
	}

	public void onClick(View v) {
		TipsClassActivity.getSearchEdit(activity).setText("");
	}

}
