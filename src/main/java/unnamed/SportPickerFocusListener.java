/*
 * Switches NewSportPickerActivity between keyword-history mode and list mode as its search field
 * gains or loses focus. On gaining focus the history views are shown and filled; on losing it the
 * keyboard is hidden and the typed text, stripped of all whitespace, decides the next step. A
 * non-empty keyword is saved to the keyword history and starts a search, while an empty one
 * restores the plain list.
 */
package unnamed;

import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.garbera.mq.data.dao.KeyWordHistory;
import com.garbera.mq.data.datasource.KeywordHistoryDB;
import com.garbera.mq.view.activity.sport.NewSportPickerActivity;

/**
 * Switches between the keyword history view and the main list as the search input gains or loses
 * focus.
 */
public class SportPickerFocusListener implements android.view.View.OnFocusChangeListener {
    final NewSportPickerActivity activity;

    public SportPickerFocusListener(NewSportPickerActivity newsportpickeractivity)
    {
        activity = newsportpickeractivity;
    }

    @Override
    public void onFocusChange(View view, boolean flag)
    {
        if (flag)
        {
            NewSportPickerActivity.getSuperListView(activity).setVisibility(View.GONE);
            NewSportPickerActivity.getSearchCancelButton(activity).setVisibility(View.VISIBLE);
            NewSportPickerActivity.getKeywordListView(activity).setVisibility(View.VISIBLE);
            NewSportPickerActivity.bindHistoryHeaderOf(activity);
            NewSportPickerActivity.loadKeywordHistoryOf(activity);
        } else
        {
            NewSportPickerActivity.getSuperListView(activity).setVisibility(View.VISIBLE);
            // After the keyword list is hidden, the soft keyboard is closed through the
            // input_method system service; flag 0 means no extra conditions.
            NewSportPickerActivity.getKeywordListView(activity).setVisibility(View.GONE);
            ((InputMethodManager)activity.getSystemService("input_method"))
                    .hideSoftInputFromWindow(NewSportPickerActivity.getSearchInput(activity).getWindowToken(), 0);
            NewSportPickerActivity.setKeyword(activity, NewSportPickerActivity.getSearchInput(activity).getText().toString());
            if (NewSportPickerActivity.getKeyword(activity) != null)
            {
                // Every whitespace run is removed, not just the ends: " jog ging " becomes
                // "jogging".
                NewSportPickerActivity.setKeyword(activity, NewSportPickerActivity.getKeyword(activity).replaceAll("\\s+", ""));
            }
            // A field holding only spaces ends up empty here and takes the restore branch below.
            if (!NewSportPickerActivity.getKeyword(activity).equals(""))
            {
                KeyWordHistory keywordhistory = new KeyWordHistory();
                keywordhistory.setName(NewSportPickerActivity.getKeyword(activity));
                // Each saved entry carries type 1 and the current user's id, and insertOrUpdate
                // stores it through KeywordHistoryDB.
                keywordhistory.setType(Integer.valueOf(1));
                keywordhistory.setUserId(NewSportPickerActivity.getUserId(activity));
                KeywordHistoryDB.insertOrUpdate(keywordhistory);
                NewSportPickerActivity.showSearchResultsOf(activity);
                NewSportPickerActivity.searchSportsOf(activity);
                // Returning here keeps the restore steps below from hiding the cancel button
                // during a search.
                return;
            }
            NewSportPickerActivity.getSuperListView(activity).setVisibility(View.VISIBLE);
            NewSportPickerActivity.getSearchCancelButton(activity).setVisibility(View.GONE);
            NewSportPickerActivity.getKeywordListView(activity).setVisibility(View.GONE);
        }
    }
}
