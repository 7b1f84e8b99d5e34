/*
 * Opens SportsDetailActivity for a tapped search result on NewSportPickerActivity, passing the
 * result as a Parcelable under the key sport. No result is expected back.
 */
package unnamed;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.garbera.mq.data.model.Sport;
import com.garbera.mq.view.activity.discover.sports.SportsDetailActivity;
import com.garbera.mq.view.activity.sport.NewSportPickerActivity;

public class SportPickerSelectedClickListener implements android.widget.AdapterView.OnItemClickListener {
    final NewSportPickerActivity activity;

    public SportPickerSelectedClickListener(NewSportPickerActivity newsportpickeractivity)
    {
        activity = newsportpickeractivity;
    }

    @Override
    public void onItemClick(AdapterView adapterview, View view, int position, long id)
    {
        // Position 0 is not an entry, so position reads search result position - 1; position 2 shows
        // the second result.
        if (position > 0)
        {
            // The search results list must match the adapter rows in order, since the index comes
            // straight from the tap position; the entry is cast to Sport.
            Sport sport = (Sport)NewSportPickerActivity.getSearchResults(activity).get(position - 1);
            Intent intent = new Intent();
            intent.setClass(activity, SportsDetailActivity.class);
            Bundle bundle = new Bundle();
            bundle.putParcelable("sport", sport);
            intent.putExtras(bundle);
            activity.startActivity(intent);
        }
    }
}
