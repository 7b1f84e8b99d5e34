package unnamed;

import android.view.View;

import com.garbera.mq.view.activity.sport.SportHistoryActivity;

/**
 * {@link android.view.View.OnClickListener} implementation for {@link SportHistoryActivity}.
 * It sets the history list as visible and the custom list as not.
 */
public class SportHistoryShowContentListener implements View.OnClickListener
{
	final SportHistoryActivity activity;

	public SportHistoryShowContentListener(SportHistoryActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void onClick(View v)
	{
		// The two lists are shown one at a time; SportHistoryHideContentListener applies the
		// opposite pair.
		SportHistoryActivity.getHistoryList(this.activity).setVisibility(View.VISIBLE);
		SportHistoryActivity.getCustomList(this.activity).setVisibility(View.GONE);
	}
	
}
