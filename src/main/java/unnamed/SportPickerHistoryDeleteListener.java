/*
 * Removes a sport history entry from NewSportPickerActivity's history list and from the database,
 * then refreshes the history shown. No confirmation is asked.
 */
package unnamed;

import com.garbera.mq.data.dao.SportHistory;
import com.garbera.mq.data.datasource.SportHistoryDB;
import com.garbera.mq.view.activity.sport.NewSportPickerActivity;
import com.garbera.mq.view.adapter.sport.SportHistoryItemAdapter;

import java.util.Iterator;

public class SportPickerHistoryDeleteListener implements SportHistoryItemAdapter.deleteRecordSport {
    final NewSportPickerActivity activity;

    public SportPickerHistoryDeleteListener(NewSportPickerActivity newsportpickeractivity)
    {
        activity = newsportpickeractivity;
    }

    @Override
    public void delete(SportHistory sporthistory)
    {
        Iterator iterator = NewSportPickerActivity.getHistorySports(activity).iterator();
        do
        {
            if (!iterator.hasNext())
            {
                break;
            }
            SportHistory sporthistory1 = (SportHistory)iterator.next();
            if (sporthistory1 != null && sporthistory != null)
            {
                String s = sporthistory.getName();
                // Matching is by name: null entries and a null name never match, only the first
                // entry with that name is removed, and the loop returns at once after removing it.
                if (s != null && s.equals(sporthistory1.getName()))
                {
                    NewSportPickerActivity.getHistorySports(activity).remove(sporthistory1);
                    NewSportPickerActivity.refreshHistoryOf(activity);
                    // The database row is deleted by the argument's id, while the list loses the
                    // matched element.
                    SportHistoryDB.deleteById(sporthistory.get_id());
                    return;
                }
            }
        } while (true);
    }
}
