/*
 * Starts the sport creation screen for result from the history screen with request code 3, so the
 * outcome comes back to the history activity.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.garbera.mq.view.activity.discover.sports.CreateNewSportActivity;
import com.garbera.mq.view.activity.sport.SportHistoryActivity;

/**
 * Implementation of {@link android.view.View.OnClickListener} for {@link SportHistoryActivity}.
 * It opens {@link CreateNewSportActivity} for result.
 */
public class SportHistoryCreateClickListener implements View.OnClickListener 
{

	/**
	 * Parent activity.
	 */
	final SportHistoryActivity activity;
	
	public SportHistoryCreateClickListener(final SportHistoryActivity activity) 
	{
		this.activity = activity;
	}

	@Override
	public void onClick(View v)
	{
		Intent intent = new Intent();
    	intent.setClass(SportHistoryActivity.getHostActivity(this.activity), CreateNewSportActivity.class);
    	// Sends an empty act_name, where the edit listener sends the tapped sport's name under the
    	// same key and the same request code 3.
    	intent.putExtra("act_name", "");
    	this.activity.startActivityForResult(intent, 3);
	}

}
