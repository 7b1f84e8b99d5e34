/*
 * Opens the category detail screen for a clicked category, passing its id and name in the sportid
 * and sportname extras. The clicked position indexes the activity's sport list directly, so the
 * rows must match the list order and there must be no header row.
 */
package unnamed;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.garbera.mq.view.activity.discover.sports.SportsCategoryActivity;
import com.garbera.mq.view.activity.discover.sports.SportsCategoryDetailActivity;

public class SportsCategoryItemClickListener implements
		AdapterView.OnItemClickListener {
	final SportsCategoryActivity activity;
	
	public SportsCategoryItemClickListener(SportsCategoryActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		Intent intent = new Intent();

		intent.putExtra("sportid",
				SportsCategoryActivity.getSports(activity).get(position).get_id());
		intent.putExtra("sportname",
				SportsCategoryActivity.getSports(activity).get(position).getName());

		intent.setClass(activity, SportsCategoryDetailActivity.class);
		activity.startActivity(intent);

	}
}
