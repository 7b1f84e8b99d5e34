/*
 * Handles a delete request from the selected-sports adapter. The first selected entry equal to the
 * given sport moves from the selected list to the deleted list, and the screen is marked changed,
 * with confirm enabled and totals recomputed.
 */
package unnamed;

import com.garbera.mq.data.dao.PendingSport;
import com.garbera.mq.view.activity.sport.AddSportActivity;
import com.garbera.mq.view.adapter.sport.SportsSelectedItemAdapter;

import java.util.ArrayList;
import java.util.Iterator;

public class AddSportDeleteCallback implements SportsSelectedItemAdapter.deleteRecordSport {
    final AddSportActivity activity;

    public AddSportDeleteCallback(AddSportActivity activity) {
        this.activity = activity;
    }

    @Override
    public void delete(PendingSport sport) {
        Iterator<PendingSport> iterator =
                AddSportActivity.getSelectedSports(activity).iterator();
        while (iterator.hasNext()) {
            PendingSport item = iterator.next();
            // Matching uses equals, so a sport that is not in the list leaves every piece of state
            // untouched.
            if (item.equals(sport)) {
                AddSportActivity.getDeletedSports(activity).add(item);
                AddSportActivity.getSelectedSports(activity).remove(item);
                AddSportActivity.setHasChanges(activity, true);
                AddSportActivity.getConfirmButton(activity).setEnabled(true);
                AddSportActivity.updateTotals(activity);
                // The loop stops right after the remove, so the iterator is never advanced over
                // the changed list.
                break;
            }
        }
    }
}
