/*
 * Clears the user's saved sport search keywords: it deletes them from the database for the
 * picker's user id, empties the in-memory list, refreshes the adapter and switches the footer to
 * the no-history message.
 */
package unnamed;

import android.view.View;

import com.garbera.mq.R;
import com.garbera.mq.data.datasource.KeywordHistoryDB;
import com.garbera.mq.view.activity.sport.SportPickerActivity;

/**
 * Click listener of clear keyword histories button.
 */
public class SportPickerClearHistoryListener implements View.OnClickListener
{

	final SportPickerActivity activity;

	public SportPickerClearHistoryListener(final SportPickerActivity activity) 
	{
		this.activity = activity;
	}

	@Override
	public void onClick(View v)
	{
		// Returns early when there is nothing to clear, so a null or empty list causes no database
		// call.
		if (SportPickerActivity.getKeywordHistories(this.activity) == null || SportPickerActivity.getKeywordHistories(this.activity).size() == 0) 
		{
            return;
		}
		
        KeywordHistoryDB.clearSportsHistoryKeyword(SportPickerActivity.getUserId(this.activity));  
        SportPickerActivity.getKeywordHistories(this.activity).clear();   
        
		SportPickerActivity.getKeywordHistoryAdapter(this.activity).notifyDataSetChanged();
		
        // Set footer as displaying no histories.        
        if (SportPickerActivity.getKeywordHistories(this.activity) == null || SportPickerActivity.getKeywordHistories(this.activity).size() == 0) 
        {
            // Right after the clear above the list is empty, so once the early return is passed
            // this footer text is always set.
            SportPickerActivity.getHistoryFooterText(this.activity).setText(R.string.discover_sports_no_history_keyword);           
        }
		
		
	}

}
