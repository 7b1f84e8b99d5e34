/*
 * When a saved keyword is tapped on SportPickerActivity, puts it back in the search field, makes
 * it the current keyword with whitespace removed, drops focus from the field and saves it again to
 * the keyword history.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

import com.garbera.mq.data.dao.KeyWordHistory;
import com.garbera.mq.data.datasource.KeywordHistoryDB;
import com.garbera.mq.view.activity.sport.SportPickerActivity;

/**
 * Item click listener for keyword history list.
 */
public class SportPickerHistoryItemClickListener implements AdapterView.OnItemClickListener
{

	final SportPickerActivity activity;
	
	public SportPickerHistoryItemClickListener(final SportPickerActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void onItemClick(final AdapterView<?> parent, final View view, final int position, final long id) 
	{
		if (position <= 0)
			return;
		
		// The item is read from the parent's adapter at the raw position, with no minus one,
		// unlike the listeners that index a list directly.
		KeyWordHistory history = (KeyWordHistory) parent.getAdapter().getItem(position);
		
		SportPickerActivity.getKeywordInput(this.activity).setText(history.getName());		
		SportPickerActivity.setKeyword(this.activity, history.getName());
		
        if (SportPickerActivity.getKeyword(this.activity) != null)
        {
            SportPickerActivity.setKeyword(this.activity, SportPickerActivity.getKeyword(this.activity).replaceAll("\\s+", "").toString());
        }
        
		SportPickerActivity.getKeywordInput(this.activity).clearFocus();
		
        // An empty keyword is not saved; otherwise it is stored with type 1 and the user's id
        // through insertOrUpdate.
        if (!SportPickerActivity.getKeyword(this.activity).equals("")) 
        {
        	KeyWordHistory keyWordHistory = new KeyWordHistory();
            keyWordHistory.setName(SportPickerActivity.getKeyword(this.activity));
            keyWordHistory.setType(1);
            keyWordHistory.setUserId(SportPickerActivity.getUserId(this.activity));
            KeywordHistoryDB.insertOrUpdate(keyWordHistory);
        } 
        
	}
	
}
