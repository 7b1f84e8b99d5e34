/*
 * Hides the summary layout of the sport list screen on click by setting it to GONE, which also
 * frees the space it took in the layout.
 */
package unnamed;

import android.view.View;

import com.garbera.mq.view.activity.sport.SportListActivity;

/**
 * Click listener to hide summary layout of {@link SportListActivity}.
 */
public class SportListHideClickListener implements View.OnClickListener
{
	final SportListActivity activity;
	
	public SportListHideClickListener(final SportListActivity activity) 
	{
		this.activity = activity;
	}

	@Override
	public void onClick(View v)
	{
		SportListActivity.getSummaryLayout(this.activity).setVisibility(View.GONE);
	}

}
