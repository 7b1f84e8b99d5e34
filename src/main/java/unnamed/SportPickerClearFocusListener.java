/*
 * Takes focus away from the picker's keyword input on click, so any focus change listener on that
 * input is told focus was lost.
 */
package unnamed;

import android.view.View;

import com.garbera.mq.view.activity.sport.SportPickerActivity;

/**
 * Clear focus from editText field.
 */
public class SportPickerClearFocusListener implements View.OnClickListener 
{

	final SportPickerActivity activity;

	public SportPickerClearFocusListener(final SportPickerActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void onClick(final View v) 
	{
		SportPickerActivity.getKeywordInput(this.activity).clearFocus();
	}
	
}
