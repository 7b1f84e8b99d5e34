/*
 * Opens the sport creation screen to edit a tapped custom sport, copying its id, name, calorie
 * value and user name into string extras. Request code 3 is shared with the create listener, so
 * the host sees both outcomes under one request code.
 */
package unnamed;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.garbera.mq.data.model.Sport;
import com.garbera.mq.view.activity.discover.sports.CreateNewSportActivity;
import com.garbera.mq.view.activity.sport.SportHistoryActivity;

/**
 * Implementation of {@link android.widget.AdapterView.OnItemClickListener} for 
 * the custom sports list of {@link SportHistoryActivity}.
 * It enters {@link CreateNewSportActivity}.
 */
public class SportHistoryEditClickListener implements AdapterView.OnItemClickListener 
{

	final SportHistoryActivity activity;
	
	public SportHistoryEditClickListener(final SportHistoryActivity activity)
	{
		this.activity = activity;
	} 

	@Override
	public void onItemClick(final AdapterView<?> adapters, final View view, final int position, final long id)
	{
		// Position 0 is ignored and every later row maps one lower into the custom sports list,
		// e.g. position 3 reads index 2.
		if(position <= 0)
		{
			return;
		}
		
		Sport s = SportHistoryActivity.getCustomSports(this.activity).get(position - 1);
		
		Intent intent = new Intent();
    	intent.setClass(SportHistoryActivity.getParentActivity(this.activity), CreateNewSportActivity.class);
    	Bundle bundle = new Bundle();
    	bundle.putString("id", s.get_id());
    	bundle.putString("act_name", s.getName());
    	// The calorie value is sent as text through String.valueOf, so every extra in this bundle
    	// is a string.
    	bundle.putString("sport_calory", String.valueOf(s.getCalory()));
    	bundle.putString("userName", s.getUserName());
    	intent.putExtras(bundle);
    	this.activity.startActivityForResult(intent, 3);
	}

}
