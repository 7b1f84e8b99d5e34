/*
 * Hides the suggestion layout on any touch of the watched view and returns false, so the touch is
 * not consumed and the view still handles it as usual.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

import com.garbera.mq.view.activity.sport.SportResearchActivity;

public class SportResearchTouchListener implements View.OnTouchListener 
{

	final SportResearchActivity activity;

	public SportResearchTouchListener(final SportResearchActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public boolean onTouch(final View v, final MotionEvent event)
	{
		SportResearchActivity.getSuggestLayout(this.activity).setVisibility(View.GONE);
        return false;
    }

	
}
