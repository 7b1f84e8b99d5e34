/*
 * Starts the sport creation screen from the research screen for result with request code 1, so the
 * outcome is delivered back to that activity; unlike the history screen's create listener, no
 * extras are sent.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.garbera.mq.view.activity.discover.sports.CreateNewSportActivity;
import com.garbera.mq.view.activity.sport.SportResearchActivity;

/**
 * Implementation of {@link android.view.View.OnClickListener} for
 * {@link SportResearchActivity}.
 * It opens {@link CreateNewSportActivity}.
 */
public class SportResearchAddClickListener implements View.OnClickListener
{
	final SportResearchActivity activity;

	public SportResearchAddClickListener(final SportResearchActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void onClick(final View v)
	{
		Intent intent = new Intent(SportResearchActivity.getActivityContext(this.activity), CreateNewSportActivity.class);
        this.activity.startActivityForResult(intent, 1);
	}	
}
