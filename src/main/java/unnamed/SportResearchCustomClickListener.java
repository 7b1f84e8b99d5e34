/*
 * Opens the custom sport screen from the research screen with plain startActivity, so unlike the
 * create and add listeners no result comes back to the research screen when it closes.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.garbera.mq.view.activity.sport.SportCustomActivity;
import com.garbera.mq.view.activity.sport.SportResearchActivity;

/**
 * {@link android.view.View.OnClickListener} implementation for
 * {@link SportResearchActivity}.
 * It opens {@link SportCustomActivity}.
 */
public class SportResearchCustomClickListener implements View.OnClickListener 
{

	final SportResearchActivity activity;
	
	public SportResearchCustomClickListener(final SportResearchActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void onClick(View v) 
	{
        this.activity.startActivity(new Intent(SportResearchActivity.getCustomContext(this.activity), SportCustomActivity.class));	
	}
}
