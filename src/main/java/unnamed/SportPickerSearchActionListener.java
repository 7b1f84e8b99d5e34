/*
 * Sets up a keyword search from the keyboard's editor action on SportPickerActivity: it reads the
 * field, strips all whitespace, switches to search mode 1, resets the no-more-results flag and
 * clears focus from the field.
 */
package unnamed;

import android.view.KeyEvent;
import android.widget.TextView;

import com.garbera.mq.view.activity.sport.SportPickerActivity;

public class SportPickerSearchActionListener implements TextView.OnEditorActionListener
{
	final SportPickerActivity activity;

	public SportPickerSearchActionListener(final SportPickerActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public boolean onEditorAction(final TextView v, final int actionId, final KeyEvent event)
	{
		boolean handled = false;
		// Only actionId 0 on key-down is handled and returns true; any other action or the key-up
		// returns false, so default handling proceeds.
		if (actionId == 0) 
		{
			if (event.getAction() == KeyEvent.ACTION_DOWN) 
			{
				SportPickerActivity.setKeyword(this.activity, SportPickerActivity.getKeywordInput(this.activity).getText().toString());
				if (SportPickerActivity.getKeyword(this.activity) != null) 
				{
					SportPickerActivity.setKeyword(this.activity, SportPickerActivity.getKeyword(this.activity).replaceAll("\\s+", "").toString());
				}
				SportPickerActivity.setSearchMode(this.activity, 1);
				
				SportPickerActivity.setNoMoreResults(this.activity, false);
				
				// Clear focus.
				SportPickerActivity.getKeywordInput(this.activity).clearFocus();				
				handled = true;
			}
		}
		return handled;
	}
	
}
