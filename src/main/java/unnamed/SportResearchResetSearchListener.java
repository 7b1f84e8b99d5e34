/*
 * Restarts the search from the first page: it empties the result list, then loads page 0 for the
 * key currently in the search bar.
 */
package unnamed;

import android.view.View;

import com.garbera.mq.view.activity.sport.SportResearchActivity;

public class SportResearchResetSearchListener implements View.OnClickListener
{

	final SportResearchActivity activity;
	
	public SportResearchResetSearchListener(final SportResearchActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void onClick(View v)
	{
        SportResearchActivity.getResultList(this.activity).clear();
        SportResearchActivity.loadPage(this.activity, SportResearchActivity.getSearchBar(this.activity).getSearchKey(), 0);
	}

	
}
