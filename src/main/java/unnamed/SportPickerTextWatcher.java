/*
 * Reacts to each edit of the SportPickerActivity keyword field: it stores the text as the keyword,
 * toggles the clear button and the search button's label, and reloads the keyword history list.
 * Only onTextChanged does work.
 */
package unnamed;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.garbera.mq.R;
import com.garbera.mq.view.activity.sport.SportPickerActivity;

public class SportPickerTextWatcher implements TextWatcher
{

	final SportPickerActivity activity;
	
	private SportPickerTextWatcher(final SportPickerActivity activity)
	{
		this.activity = activity;
	}

	
	public SportPickerTextWatcher(final SportPickerActivity activity, final SportPickerSearchActionListener l)
	{
		this(activity);
	}

	@Override
	public void afterTextChanged(Editable s) 
	{
		/* Do nothing */
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after)
	{
		/* Do nothing */
	}

	@Override
	public void onTextChanged(final CharSequence s, final int start, final int before, final int count) 
	{
		SportPickerActivity.setKeyword(this.activity, s.toString());
		
        // Non-empty text is stripped of all whitespace, shows the clear button and labels the
        // button search; empty text hides the clear button and labels it cancel.
        if (SportPickerActivity.getKeyword(this.activity) != null && SportPickerActivity.getKeyword(this.activity).length() > 0) 
        {
            // Text made only of spaces still counts as non-empty above, so the keyword becomes
            // empty while the clear button shows.
            SportPickerActivity.setKeyword(this.activity, SportPickerActivity.getKeyword(this.activity).replaceAll("\\s+", "").toString());
            SportPickerActivity.getClearKeywordButton(this.activity).setVisibility(View.VISIBLE);
            SportPickerActivity.getSearchButton(this.activity).setText(R.string.text_search);
        } else {
        	SportPickerActivity.getClearKeywordButton(this.activity).setVisibility(View.GONE);
        	SportPickerActivity.getSearchButton(this.activity).setText(R.string.cancel);
        }
        
        // Load data into ListView.
        SportPickerActivity.reloadKeywordHistory(this.activity);
	}
	
}
