package unnamed;

import android.view.View;
import android.widget.AdapterView;

import com.garbera.mq.data.model.Sport;
import com.garbera.mq.view.activity.discover.sports.SportsDetailActivity;
import com.garbera.mq.view.activity.sport.SportResearchActivity;

/**
 * Click listener of item in the result list of {@link SportResearchActivity}.
 * It opens {@link SportsDetailActivity}
 * to show selected sport.
 */
public class SportResearchItemClickListener implements AdapterView.OnItemClickListener 
{
	
	final SportResearchActivity activity;
	
	public SportResearchItemClickListener(SportResearchActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> adapter, View view, int position, long id) 
	{
		// Row 0 maps to no result; row n opens result n - 1.
		if (position <= 0)
        {
        	return;
        }
        Sport s = SportResearchActivity.getResultList(this.activity).get(position - 1);
        // Passes only 0 after the sport, unlike the history lists, which pass 0 and 1.
        SportsDetailActivity.enterActvity(SportResearchActivity.getContext(this.activity), s, 0);
	}

	
}
