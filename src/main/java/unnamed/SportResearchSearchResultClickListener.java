/*
 * Opens the detail screen for a tapped row, skipping position 0 and reading the research
 * activity's history list at position minus one, so position 2 opens history index 1.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

import com.garbera.mq.data.model.Sport;
import com.garbera.mq.view.activity.discover.sports.SportsDetailActivity;
import com.garbera.mq.view.activity.sport.SportResearchActivity;

public class SportResearchSearchResultClickListener implements AdapterView.OnItemClickListener 
{
	final SportResearchActivity activity;
	
	public SportResearchSearchResultClickListener(final SportResearchActivity activity)
	{
		this.activity = activity;
	} 
	
	@Override
	public void onItemClick(final AdapterView<?> adapter, final View v, final int position, final long id)
	{
		if (position <= 0)
        {
        	return;
        }
        
        Sport s = SportResearchActivity.getHistoryList(this.activity).get(position - 1);
        // Passes the same trailing arguments 0 and 1 as the history screen's item listener does.
        SportsDetailActivity.enterActvity(SportResearchActivity.getActivity(this.activity), s, 0, 1);
	}

}
