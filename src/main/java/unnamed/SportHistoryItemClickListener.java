/*
 * Opens the detail screen for a tapped entry of the sport history list, ignoring position 0 and
 * reading the sport at position minus one, so position 2 shows history index 1.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

import com.garbera.mq.data.model.Sport;
import com.garbera.mq.view.activity.discover.sports.SportsDetailActivity;
import com.garbera.mq.view.activity.sport.SportHistoryActivity;

/**
 * 运动历史列表项的点击事件
 */
public class SportHistoryItemClickListener implements AdapterView.OnItemClickListener 
{

	final SportHistoryActivity activity;
	
	public SportHistoryItemClickListener(final SportHistoryActivity activity)
	{
		this.activity = activity;
	} 
	
	@Override
	public void onItemClick(final AdapterView<?> adapter, final View v, final int position, final long id) 
	{
		if(position <= 0)
        {
        	return;
        }
        Sport s = SportHistoryActivity.getHistorySports(this.activity).get(position - 1);
        SportsDetailActivity.enterActvity(SportHistoryActivity.getActivity(this.activity), s, 0, 1);
	}

}
