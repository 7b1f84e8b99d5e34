/*
 * Confirm button of the custom-sport delete dialog. It finds the chosen sport in the activity's
 * custom list by equals, then removes it from the list and the database, refreshes the adapter and
 * closes the dialog.
 */
package unnamed;

import android.view.View;

import com.garbera.mq.data.dao.CustomSport;
import com.garbera.mq.data.datasource.CustomSportDB;
import com.garbera.mq.view.activity.sport.SportCustomActivity;

import java.util.Iterator;

class SportCustomDeleteConfirmListener implements android.view.View.OnClickListener {
    final SportCustomDeleteListener deleteListener;
    final CustomSport sport;

    SportCustomDeleteConfirmListener(SportCustomDeleteListener sportcustomdeletelistener, CustomSport customsport)
    {
        deleteListener = sportcustomdeletelistener;
        sport = customsport;
    }

    @Override
    public void onClick(View view)
    {
        Iterator iterator = SportCustomActivity.getCustomSports(deleteListener.activity).iterator();
        do
        {
            if (!iterator.hasNext())
            {
                break;
            }
            CustomSport customsport = (CustomSport)iterator.next();
            // Only the first equal element is handled, and the method returns right after removing
            // it, so the iterator is never advanced over the changed list. With no match the loop
            // ends and the dialog stays open.
            if (sport.equals(customsport))
            {
                SportCustomActivity.getCustomSports(deleteListener.activity).remove(customsport);
                CustomSportDB.deleteByObj(customsport);
                SportCustomActivity.getCustomAdapter(deleteListener.activity).notifyDataSetChanged();
                SportCustomActivity.getDialog(deleteListener.activity).dismiss();
                return;
            }
        } while (true);
    }
}
