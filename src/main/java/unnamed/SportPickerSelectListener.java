/*
 * Opens the detail view for a tapped history sport. Unlike the other item listeners it uses the
 * position directly as the list index with no minus one, so position 0 opens the first history
 * sport.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

import com.garbera.mq.data.model.Sport;
import com.garbera.mq.view.activity.sport.SportPickerActivity;

/**
 * Item click listener for the listview of history sports.
 */
public class SportPickerSelectListener implements AdapterView.OnItemClickListener 
{

	final SportPickerActivity activity;

	public SportPickerSelectListener(final SportPickerActivity activity) 
	{
		this.activity = activity;
	}

	@Override
	public void onItemClick(final AdapterView<?> parent, final View view, final int position, final long id)
	{
		Sport s = SportPickerActivity.getHistorySports(this.activity).get(position);
		SportPickerActivity.openSportDetail(this.activity, s);
	}
	
}
