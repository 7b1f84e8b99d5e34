/*
 * Confirm button of the custom-sport delete dialog on NewSportPickerActivity. It closes the
 * dialog, finds the first custom sport whose name equals the chosen one, removes it from the list,
 * refreshes the adapter and deletes the chosen sport from the database.
 */
package unnamed;

import android.view.View;

import com.garbera.mq.data.dao.CustomSport;
import com.garbera.mq.data.datasource.CustomSportDB;
import com.garbera.mq.view.activity.sport.NewSportPickerActivity;

import java.util.Iterator;

class SportPickerDeleteConfirmListener implements android.view.View.OnClickListener {
    final SportPickerCustomDeleteListener deleteListener;
    final CustomSport sport;

    SportPickerDeleteConfirmListener(SportPickerCustomDeleteListener sportpickercustomdeletelistener, CustomSport customsport)
    {
        deleteListener = sportpickercustomdeletelistener;
        sport = customsport;
    }

    @Override
    public void onClick(View view)
    {
        // The dialog is dismissed before the search, so it closes even when no name matches.
        NewSportPickerActivity.getDialog(deleteListener.activity).dismiss();
        Iterator iterator = NewSportPickerActivity.getCustomSports(deleteListener.activity).iterator();
        do
        {
            if (!iterator.hasNext())
            {
                break;
            }
            CustomSport customsport = (CustomSport)iterator.next();
            if (customsport != null && sport != null)
            {
                String s = sport.getName();
                // Matching is by name, not equals; null entries or a null name never match, and of
                // two same-named sports only the first is removed. The database call then gets the
                // argument, not the list element.
                if (s != null && s.equals(customsport.getName()))
                {
                    NewSportPickerActivity.getCustomSports(deleteListener.activity).remove(customsport);
                    NewSportPickerActivity.getCustomAdapter(deleteListener.activity).notifyDataSetChanged();
                    CustomSportDB.deleteByObj(sport);
                    return;
                }
            }
        } while (true);
    }
}
