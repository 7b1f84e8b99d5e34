/*
 * Deletes a sport history record on SportHistoryActivity without asking. The record is found in
 * the activity's history list by equals, removed from that list and from the database by its id,
 * and the adapter is told to redraw.
 */
package unnamed;

import com.garbera.mq.data.dao.SportHistory;
import com.garbera.mq.data.datasource.SportHistoryDB;
import com.garbera.mq.view.activity.sport.SportHistoryActivity;
import com.garbera.mq.view.adapter.sport.SportHistoryItemAdapter;

import java.util.Iterator;

public class SportHistoryDeleteListener implements SportHistoryItemAdapter.deleteRecordSport {
    final SportHistoryActivity activity;

    public SportHistoryDeleteListener(SportHistoryActivity sporthistoryactivity)
    {
        activity = sporthistoryactivity;
    }

    @Override
    public void delete(SportHistory sporthistory)
    {
        Iterator iterator = SportHistoryActivity.getHistorySports(activity).iterator();
        do
        {
            if (!iterator.hasNext())
            {
                break;
            }
            SportHistory sporthistory1 = (SportHistory)iterator.next();
            if (sporthistory.equals(sporthistory1))
            {
                SportHistoryActivity.getHistorySports(activity).remove(sporthistory1);
                // The id comes from the matched list element, not the argument; the method returns
                // after the first match, leaving any later equal entries.
                SportHistoryDB.deleteById(sporthistory1.get_id());
                SportHistoryActivity.getHistoryAdapter(activity).notifyDataSetChanged();
                return;
            }
        } while (true);
    }
}
