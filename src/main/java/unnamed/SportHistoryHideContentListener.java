package unnamed;

import android.view.View;

import com.garbera.mq.view.activity.sport.SportHistoryActivity;

/**
 * {@link android.view.View.OnClickListener} implementation for {@link SportHistoryActivity}.
 * It sets the history list as not visible and the custom list as visible.
 */
public class SportHistoryHideContentListener implements View.OnClickListener
{
	final SportHistoryActivity activity;
	
	
	public SportHistoryHideContentListener(final SportHistoryActivity activity)
	{
		this.activity = activity;
	}
	@Override
	public void onClick(View v)
	{
		// Mirror of SportHistoryShowContentListener, so only one of the two lists is visible after
		// either click.
		SportHistoryActivity.getHistoryList(this.activity).setVisibility(View.GONE);
		SportHistoryActivity.getCustomList(this.activity).setVisibility(View.VISIBLE);
	}
	

}
