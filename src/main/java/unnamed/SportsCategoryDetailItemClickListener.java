/*
 * Opens the sport detail screen for a clicked sport, passing its id, name, calorie as text and
 * user name as bundle extras. The item at the clicked position is cast to Sport, so the activity's
 * list must hold Sport objects. The position indexes that list directly, so the list view must
 * have no header row.
 */
package unnamed;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.garbera.mq.data.model.Sport;
import com.garbera.mq.view.activity.discover.sports.SportsCategoryDetailActivity;
import com.garbera.mq.view.activity.discover.sports.SportsDetailActivity;

public class SportsCategoryDetailItemClickListener implements
		AdapterView.OnItemClickListener {
	final SportsCategoryDetailActivity activity;
	
	public SportsCategoryDetailItemClickListener(
			SportsCategoryDetailActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		Intent intent = new Intent();
		intent.setClass(activity, SportsDetailActivity.class);
		Bundle bundle = new Bundle();
		Sport sport = (Sport) SportsCategoryDetailActivity.getSports(activity).get(position);
		bundle.putString("id", sport.get_id());
		bundle.putString("act_name", sport.getName());
		bundle.putString("sport_calory", String.valueOf(sport.getCalory()));
		bundle.putString("userName", sport.getUserName());
		intent.putExtras(bundle);
		activity.startActivity(intent);
	}
}
