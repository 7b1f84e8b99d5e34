/*
 * Closes the research screen on click by calling finish on the host activity obtained through the
 * research activity's accessor, taking it off the back stack.
 */
package unnamed;

import android.view.View;

import com.garbera.mq.view.activity.sport.SportResearchActivity;

/**
 * Click listener to finish/close {@link SportResearchActivity}.
 */
public class SportResearchBackClickListener implements View.OnClickListener 
{
	final SportResearchActivity activity;
	
	public SportResearchBackClickListener(final SportResearchActivity activity) 
	{
		this.activity = activity;
	}

	@Override
	public void onClick(final View v)
	{
		SportResearchActivity.getHostActivity(this.activity).finish();
	}
}
