/*
 * Opens the detail view for a tapped search result, ignoring position 0 and mapping every other
 * position one lower into the picker's search results, so position 1 opens the first result.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

import com.garbera.mq.data.model.Sport;
import com.garbera.mq.view.activity.sport.SportPickerActivity;

/**
 * Item click listener for listview in search mode of search results.
 */
public class SportPickerItemClickListener implements AdapterView.OnItemClickListener 
{

	final SportPickerActivity activity;
	
	public SportPickerItemClickListener(final SportPickerActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void onItemClick(final AdapterView<?> parent, View view, int position, long id)
	{
		if (position <= 0)
		{
			return;
		}
		Sport s = SportPickerActivity.getSearchResults(this.activity).get(position - 1);
		SportPickerActivity.openSportDetail(this.activity, s);
	}

	
}
