/*
 * Takes a pending sport out of NewSportPickerActivity's selected list and refreshes the selected
 * view; nothing is deleted from a database.
 */
package unnamed;

import com.garbera.mq.data.dao.PendingSport;
import com.garbera.mq.view.activity.sport.NewSportPickerActivity;
import com.garbera.mq.view.adapter.sport.SportsSelectedItemAdapter;

import java.util.Iterator;

public class SportPickerSelectedDeleteListener implements SportsSelectedItemAdapter.deleteRecordSport {
    final NewSportPickerActivity activity;

    public SportPickerSelectedDeleteListener(NewSportPickerActivity newsportpickeractivity)
    {
        activity = newsportpickeractivity;
    }

    @Override
    public void delete(PendingSport pendingsport)
    {
        Iterator iterator = NewSportPickerActivity.getSelectedSports(activity).iterator();
        do
        {
            if (!iterator.hasNext())
            {
                break;
            }
            PendingSport pendingsport1 = (PendingSport)iterator.next();
            if (pendingsport1 != null && pendingsport != null)
            {
                String s = pendingsport.getName();
                // Matching is by name, so null entries or a null name never match; only the first
                // pending sport with that name is removed, and the method returns at once.
                if (s != null && s.equals(pendingsport1.getName()))
                {
                    NewSportPickerActivity.getSelectedSports(activity).remove(pendingsport1);
                    // updateSelectedOf runs after the removal so the view reflects the shorter
                    // list.
                    NewSportPickerActivity.updateSelectedOf(activity);
                    return;
                }
            }
        } while (true);
    }
}
