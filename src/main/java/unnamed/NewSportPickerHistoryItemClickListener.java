/*
 * When a sport keyword is picked from the history list, its name goes into the search input and
 * becomes the keyword with all whitespace removed, and the input loses focus. A keyword that is
 * still non-empty is then saved to the user's keyword history.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

import com.garbera.mq.data.dao.KeyWordHistory;
import com.garbera.mq.data.datasource.KeywordHistoryDB;
import com.garbera.mq.view.activity.sport.NewSportPickerActivity;

public class NewSportPickerHistoryItemClickListener implements android.widget.AdapterView.OnItemClickListener {
    final NewSportPickerActivity activity;

    public NewSportPickerHistoryItemClickListener(NewSportPickerActivity newsportpickeractivity)
    {
        activity = newsportpickeractivity;
    }

    @Override
    public void onItemClick(AdapterView adapterview, View view, int position, long id)
    {
        // Position 0 is ignored. Other positions are looked up on the adapter itself, not in a
        // list at position - 1.
        if (position > 0)
        {
            KeyWordHistory keywordhistory = (KeyWordHistory)adapterview.getAdapter().getItem(position);
            NewSportPickerActivity.getSearchInput(activity).setText(keywordhistory.getName());
            NewSportPickerActivity.setKeyword(activity, keywordhistory.getName());
            // Whitespace is stripped only after the name has been written to the input, so the
            // input keeps the name as stored while the keyword does not; a name of only spaces
            // ends as "" and is not saved.
            if (NewSportPickerActivity.getKeyword(activity) != null)
            {
                NewSportPickerActivity.setKeyword(activity, NewSportPickerActivity.getKeyword(activity).replaceAll("\\s+", ""));
            }
            NewSportPickerActivity.getSearchInput(activity).clearFocus();
            if (!NewSportPickerActivity.getKeyword(activity).equals(""))
            {
                KeyWordHistory keywordhistory1 = new KeyWordHistory();
                keywordhistory1.setName(NewSportPickerActivity.getKeyword(activity));
                // Sport keywords are stored with type 1; the food picker stores its keywords as
                // type 0.
                keywordhistory1.setType(Integer.valueOf(1));
                keywordhistory1.setUserId(NewSportPickerActivity.getUserId(activity));
                KeywordHistoryDB.insertOrUpdate(keywordhistory1);
            }
        }
    }
}
