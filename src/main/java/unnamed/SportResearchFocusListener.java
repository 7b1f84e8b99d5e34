/*
 * Hides the suggestion layout whenever the watched view gains focus; losing focus changes nothing,
 * so the layout stays hidden until other code shows it again.
 */
package unnamed;

import android.view.View;

import com.garbera.mq.view.activity.sport.SportResearchActivity;

public class SportResearchFocusListener implements View.OnFocusChangeListener
{

	final SportResearchActivity activity;

	public SportResearchFocusListener(final SportResearchActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void onFocusChange(View v, boolean hasFocus) 
	{
        if (hasFocus)
        {
        	SportResearchActivity.getSuggestLayout(this.activity).setVisibility(View.GONE);
        } 
	}

	
}
