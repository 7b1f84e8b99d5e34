package unnamed;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.garbera.mq.data.dao.KeyWordHistory;
import com.garbera.mq.data.datasource.KeywordHistoryDB;
import com.garbera.mq.view.activity.sport.SportPickerActivity;

/**
 * This listener handles focus change of keyword edit text.
 * <p>When focus is gained into the keyword edit text, search button and keyword histories list will come out;
 * when focus is lost out of the keyword edit text, the keyword is saved into histories and loading starts again.
 */
public class SportPickerFocusChangeListener implements View.OnFocusChangeListener 
{

	final SportPickerActivity activity;
	
	public SportPickerFocusChangeListener(final SportPickerActivity activity)
	{
		this.activity = activity;
	}
	@Override
	public void onFocusChange(View v, boolean focused) 
	{
		// Gaining focus switches to keyword history; losing it hides the keyboard, saves the
		// keyword and returns to the pager.
		if (focused)
		{
			SportPickerActivity.setKeywordFocused(this.activity, true);			
			SportPickerActivity.getSummaryBar(this.activity).setVisibility(View.GONE);
			
			// Show search button.
			SportPickerActivity.getSearchButton(this.activity).setVisibility(View.VISIBLE);
			
			
			// Load data, then show the keyword histories list.
			SportPickerActivity.reloadKeywordHistory(this.activity);
			
			// Pager and keyword history list are shown one at a time; the lost-focus branch swaps
			// them back.
			SportPickerActivity.getPager(this.activity).setVisibility(View.GONE);
			SportPickerActivity.getKeywordHistoryList(this.activity).setVisibility(View.VISIBLE);
			
		} 
		else 
		{
			SportPickerActivity.setKeywordFocused(this.activity, false);
			SportPickerActivity.getSearchButton(this.activity).setVisibility(View.GONE);
			
			// Hide the soft keyboard.
            InputMethodManager imm = (InputMethodManager)this.activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            // Uses the keyword input's window token; flag 0 does not restrict hiding to an
            // implicitly shown keyboard.
            imm.hideSoftInputFromWindow(SportPickerActivity.getKeywordInput(this.activity).getWindowToken(), 0);
            
			SportPickerActivity.getPager(this.activity).setVisibility(View.VISIBLE);
			SportPickerActivity.getKeywordHistoryList(this.activity).setVisibility(View.GONE);
			
			SportPickerActivity.setKeyword(this.activity, SportPickerActivity.getKeywordInput(this.activity).getText().toString());
			
            if (SportPickerActivity.getKeyword(this.activity) != null)
            {
                // Whitespace is stripped before saving, so "  " becomes "" and is not stored.
                SportPickerActivity.setKeyword(this.activity, SportPickerActivity.getKeyword(this.activity).replaceAll("\\s+", "").toString());
            }
            
            // Insert the search keyword into keyword histories.
            if (!SportPickerActivity.getKeyword(this.activity).equals("")) 
            {
                KeyWordHistory keyWordHistory = new KeyWordHistory();
                keyWordHistory.setName(SportPickerActivity.getKeyword(this.activity));
                keyWordHistory.setType(1);
                keyWordHistory.setUserId(SportPickerActivity.getUserId(this.activity));
                KeywordHistoryDB.insertOrUpdate(keyWordHistory);
            } 
			
            // Mode 1 is the value the search action also sets; an empty keyword selects mode 2.
            if (SportPickerActivity.getKeyword(this.activity).length() != 0)
            {
            	SportPickerActivity.setSearchMode(this.activity, 1);
            } 
            else 
            {
            	SportPickerActivity.setSearchMode(this.activity, 2);
            }
            
            SportPickerActivity.reloadByMode(this.activity);
			
            // The summary bar comes back last, after loading restarts; the gained-focus branch hid
            // it.
            SportPickerActivity.getSummaryBar(this.activity).setVisibility(View.VISIBLE);
		}
	}
}
