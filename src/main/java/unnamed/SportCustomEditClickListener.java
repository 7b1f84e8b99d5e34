/*
 * Opens CreateNewSportActivity to edit the tapped custom sport on SportCustomActivity, passing the
 * sport's fields in a Bundle and using request code 3.
 */
package unnamed;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.garbera.mq.data.model.Sport;
import com.garbera.mq.view.activity.discover.sports.CreateNewSportActivity;
import com.garbera.mq.view.activity.sport.SportCustomActivity;

public class SportCustomEditClickListener implements android.widget.AdapterView.OnItemClickListener {
    final SportCustomActivity activity;

    public SportCustomEditClickListener(SportCustomActivity sportcustomactivity)
    {
        activity = sportcustomactivity;
    }

    @Override
    public void onItemClick(AdapterView adapterview, View view, int position, long id)
    {
        // Position 0 is not an entry, so position maps to list index position - 1; position 1 is the
        // first custom sport.
        if (position > 0)
        {
            // The list must hold the sports in the same order as the adapter rows after position
            // 0, or the wrong sport is opened.
            Sport sport = (Sport)SportCustomActivity.getCustomSports(activity).get(position - 1);
            Intent intent = new Intent();
            intent.setClass(SportCustomActivity.getActivityRef(activity), CreateNewSportActivity.class);
            Bundle bundle = new Bundle();
            bundle.putString("id", sport.get_id());
            bundle.putString("act_name", sport.getName());
            // Every value goes in as a String, so the calory number is converted with
            // String.valueOf and the receiving screen gets text, not a number.
            bundle.putString("sport_calory", String.valueOf(sport.getCalory()));
            bundle.putString("userName", sport.getUserName());
            intent.putExtras(bundle);
            activity.startActivityForResult(intent, 3);
        }
    }
}
