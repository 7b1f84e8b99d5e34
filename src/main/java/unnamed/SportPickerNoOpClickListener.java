/*
 * Handles a click by doing nothing; the stored activity is never read. Registering it with
 * setOnClickListener still makes a view clickable.
 */
package unnamed;

import android.view.View;

import com.garbera.mq.view.activity.sport.SportPickerActivity;

/**
 * Click listener that does nothing.
 */
public class SportPickerNoOpClickListener implements View.OnClickListener 
{
	final SportPickerActivity activity;
	
	public SportPickerNoOpClickListener(final SportPickerActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void onClick(View v) 
	{
		/* Do nothing */
	}
	
}
