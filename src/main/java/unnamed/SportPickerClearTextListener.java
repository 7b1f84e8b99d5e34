/*
 * Empties the picker's keyword input on click by setting its text to an empty string; focus and
 * saved keyword histories are left as they are.
 */
package unnamed;

import android.view.View;

import com.garbera.mq.view.activity.sport.SportPickerActivity;

/**
 * Clear edit field.
 */
public class SportPickerClearTextListener implements View.OnClickListener 
{

	final SportPickerActivity activity;
	
	public SportPickerClearTextListener(final SportPickerActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void onClick(View v) 
	{
		SportPickerActivity.getKeywordInput(this.activity).setText("");
	}
	
}
