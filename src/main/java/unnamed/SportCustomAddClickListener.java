/*
 * Opens CreateNewSportActivity to add a new custom sport, started for a result so
 * SportCustomActivity hears back when that screen closes.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.garbera.mq.view.activity.discover.sports.CreateNewSportActivity;
import com.garbera.mq.view.activity.sport.SportCustomActivity;

public class SportCustomAddClickListener implements android.view.View.OnClickListener {
    final SportCustomActivity activity;

    public SportCustomAddClickListener(SportCustomActivity sportcustomactivity)
    {
        activity = sportcustomactivity;
    }

    @Override
    public void onClick(View view)
    {
        Intent intent = new Intent();
        intent.setClass(SportCustomActivity.getBaseActivityRef(activity), CreateNewSportActivity.class);
        // Only an empty name is sent, with no id; the edit listener uses the same request code 3
        // but fills in the sport's fields.
        intent.putExtra("act_name", "");
        activity.startActivityForResult(intent, 3);
    }
}
