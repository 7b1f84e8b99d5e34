/*
 * Opens the detail screen for a tapped sports search result.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

import com.garbera.mq.data.model.Sport;
import com.garbera.mq.view.activity.discover.sports.SportsSearchActivity;

public class SportsSearchItemClickListener implements AdapterView.OnItemClickListener {
	
	final SportsSearchActivity activity;
	
	public SportsSearchItemClickListener(SportsSearchActivity activity) {
		this.activity = activity;
	}

	public void onItemClick(AdapterView<?> adapter, View view, int position,
			long arg3) {
		// Row positions run one ahead of the results list, so row 1 maps to index 0.
		Sport sport = SportsSearchActivity.getSportResults(activity).get(position - 1);
		SportsSearchActivity.openSportDetail(activity, sport);
	}

}
