/*
 * Opens the detail view for a tapped row of the custom sports list, skipping position 0 and
 * reading the sport at position minus one, so position 4 opens custom sport index 3.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

import com.garbera.mq.data.model.Sport;
import com.garbera.mq.view.activity.sport.SportPickerActivity;

/**
 * Item click listener for listview in custom mode of search results.
 */
public class SportPickerRecentItemClickListener implements AdapterView.OnItemClickListener
{
	final SportPickerActivity activity;

	public SportPickerRecentItemClickListener(final SportPickerActivity activity) 
	{
		this.activity = activity;
	}

	@Override
	public void onItemClick(final AdapterView<?> parent, final View view, final int position, final long id) 
	{
		if (position <= 0)
			return;
		
		Sport s = SportPickerActivity.getCustomSports(this.activity).get(position - 1);
		SportPickerActivity.openSportDetail(this.activity, s);
	}


	
}
