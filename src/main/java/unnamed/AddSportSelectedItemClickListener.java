/*
 * Opens the detail screen for a tapped row of the selected sports list.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

import com.garbera.mq.data.model.Sport;
import com.garbera.mq.view.activity.discover.sports.SportsDetailActivity;
import com.garbera.mq.view.activity.sport.AddSportActivity;

public class AddSportSelectedItemClickListener implements AdapterView.OnItemClickListener {
    final AddSportActivity activity;

    public AddSportSelectedItemClickListener(AddSportActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        // Header rows are subtracted first, so with one header, position 2 reads index 1.
        int index = position - AddSportActivity.getSearchListView(activity).getHeaderViewsCount();
        // When no sports are selected, a tap opens nothing.
        if (AddSportActivity.getSelectedSports(activity).size() > 0) {
            Sport sport = (Sport) AddSportActivity.getSelectedSports(activity).get(index);
            // The final argument here is 1, while a search-result tap passes 0.
            SportsDetailActivity.enterActvity(AddSportActivity.getActivityAlt(activity), sport, 1);
        }
    }
}
