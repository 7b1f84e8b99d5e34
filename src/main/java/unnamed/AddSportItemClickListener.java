/*
 * Opens the detail screen for a tapped sport search result.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

import com.garbera.mq.data.model.Sport;
import com.garbera.mq.view.activity.discover.sports.SportsDetailActivity;
import com.garbera.mq.view.activity.sport.AddSportActivity;

public class AddSportItemClickListener implements AdapterView.OnItemClickListener {
    final AddSportActivity activity;

    public AddSportItemClickListener(AddSportActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        // Position 0 is ignored and the other positions shift down by one, so position 1 reads
        // result index 0.
        if (position > 0) {
            Sport sport = AddSportActivity.getSearchResults(activity).get(position - 1);
            // The final argument here is 0, while a tap on a selected sport passes 1.
            SportsDetailActivity.enterActvity(AddSportActivity.getActivity(activity), sport, 0);
        }
    }
}
