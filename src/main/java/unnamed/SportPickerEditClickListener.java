/*
 * Opens CreateNewSportActivity to edit a tapped custom sport from NewSportPickerActivity, with its
 * id, name, calory and user name packed as Strings in a Bundle.
 */
package unnamed;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.garbera.mq.data.model.Sport;
import com.garbera.mq.view.activity.discover.sports.CreateNewSportActivity;
import com.garbera.mq.view.activity.sport.NewSportPickerActivity;

public class SportPickerEditClickListener implements android.widget.AdapterView.OnItemClickListener {
    final NewSportPickerActivity activity;

    public SportPickerEditClickListener(NewSportPickerActivity newsportpickeractivity)
    {
        activity = newsportpickeractivity;
    }

    @Override
    public void onItemClick(AdapterView adapterview, View view, int position, long id)
    {
        if (position > 0)
        {
            // Position maps to list index position - 1, so position 1 is the first custom sport.
            Sport sport = (Sport)NewSportPickerActivity.getCustomSports(activity).get(position - 1);
            // The extras use the same keys as SportCustomEditClickListener, so
            // CreateNewSportActivity gets the same data from either screen.
            Intent intent = new Intent();
            intent.setClass(activity, CreateNewSportActivity.class);
            Bundle bundle = new Bundle();
            bundle.putString("id", sport.get_id());
            bundle.putString("act_name", sport.getName());
            // String.valueOf turns the calory into text because every value is sent as a String.
            bundle.putString("sport_calory", String.valueOf(sport.getCalory()));
            bundle.putString("userName", sport.getUserName());
            intent.putExtras(bundle);
            // Request code 3 routes the outcome back to this activity's onActivityResult.
            activity.startActivityForResult(intent, 3);
        }
    }
}
