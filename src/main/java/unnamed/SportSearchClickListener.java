/*
 * Starts a fresh search on AddSportActivity with the search bar's key.
 */
package unnamed;

import android.view.View;

import com.garbera.mq.view.activity.sport.AddSportActivity;

public class SportSearchClickListener implements android.view.View.OnClickListener {
    final AddSportActivity activity;

    public SportSearchClickListener(AddSportActivity addsportactivity)
    {
        activity = addsportactivity;
    }

    @Override
    public void onClick(View view)
    {
        // Clearing first keeps earlier results from mixing with the new search's results.
        AddSportActivity.getSearchResults(activity).clear();
        AddSportActivity.searchSports(activity, AddSportActivity.getSearchBar(activity).getSearchKey(), 0);
    }
}
