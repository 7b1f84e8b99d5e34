/*
 * On click, clears the sport search results, tells the adapter so the list redraws with no rows,
 * then switches the screen to state 3.
 */
package unnamed;

import android.view.View;

import com.garbera.mq.view.activity.sport.AddSportActivity;

public class AddSportClearClickListener implements View.OnClickListener {
    final AddSportActivity activity;

    public AddSportClearClickListener(AddSportActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        AddSportActivity.getSearchResults(activity).clear();
        // Without this notify the list would keep drawing the rows that were just cleared.
        AddSportActivity.getSearchAdapter(activity).notifyDataSetChanged();
        AddSportActivity.showState(activity, 3);
    }
}
