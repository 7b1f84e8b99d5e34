/*
 * Runs when the delete option of the bottom dialog is tapped after a long press on a selected
 * sport's row. It takes the sport at the captured list position and moves it from the selected
 * list to the deleted list. It then marks the screen changed, enables confirm, recomputes totals
 * and closes the dialog.
 */
package unnamed;

import android.view.View;

import com.garbera.mq.data.dao.PendingSport;
import com.garbera.mq.view.activity.sport.AddSportActivity;

import java.util.Iterator;

class AddSportDeleteOptionClickListener implements View.OnClickListener {
    final AddSportItemLongClickListener outerListener;
    final int position;
    final int headerCount;

    AddSportDeleteOptionClickListener(AddSportItemLongClickListener listener, int idx, int header) {
        this.outerListener = listener;
        this.position = idx;
        this.headerCount = header;
    }

    @Override
    public void onClick(View view) {
        // ListView positions count header rows, so with one header, position 3 maps to list index
        // 2.
        PendingSport sport = AddSportActivity.getSelectedSports(outerListener.activity)
                .get(position - headerCount);
        Iterator<PendingSport> iterator =
                AddSportActivity.getSelectedSports(outerListener.activity).iterator();
        while (iterator.hasNext()) {
            PendingSport item = iterator.next();
            if (item.equals(sport)) {
                AddSportActivity.getDeletedSports(outerListener.activity).add(item);
                AddSportActivity.getSelectedSports(outerListener.activity).remove(item);
                AddSportActivity.setHasChanges(outerListener.activity, true);
                AddSportActivity.getConfirmButton(outerListener.activity).setEnabled(true);
                AddSportActivity.updateTotals(outerListener.activity);
                AddSportActivity.getBottomDialog(outerListener.activity).dismiss();
                // Breaking right after the remove keeps the iterator from stepping over the
                // modified list.
                break;
            }
        }
    }
}
