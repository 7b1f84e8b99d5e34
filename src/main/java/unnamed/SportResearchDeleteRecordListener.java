/*
 * Removes a sport history record when the history adapter asks: it finds the first entry equal to
 * the given record, drops it from the activity's list, deletes it from the database by id,
 * refreshes the adapter and updates the history section's visibility.
 */
package unnamed;

import com.garbera.mq.data.dao.SportHistory;
import com.garbera.mq.data.datasource.SportHistoryDB;
import com.garbera.mq.view.activity.sport.SportResearchActivity;
import com.garbera.mq.view.adapter.sport.SportHistoryItemAdapter;

/**
 * Implementation of {@link SportHistoryItemAdapter.deleteRecordSport}.
 * <p>It updates database and the history adapter of {@link SportResearchActivity}.
 */
public class SportResearchDeleteRecordListener implements SportHistoryItemAdapter.deleteRecordSport
{
	final SportResearchActivity activity;
	
	public SportResearchDeleteRecordListener(final SportResearchActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void delete(com.garbera.mq.data.dao.SportHistory deSportRecord)
	{
		for (SportHistory history : SportResearchActivity.getHistoryList(this.activity))
        {
            if (deSportRecord.equals(history))
            {
            	SportResearchActivity.getHistoryList(this.activity).remove(history);
				
            	// Database.
				SportHistoryDB.deleteById(history.get_id());
				
				SportResearchActivity.getHistoryAdapter(this.activity).notifyDataSetChanged();
				SportResearchActivity.updateHistoryVisibility(this.activity);
				// Ends the loop straight after the removal so iteration never resumes on the list
				// it has just changed.
				break;
            }
        }
	}
	
}
