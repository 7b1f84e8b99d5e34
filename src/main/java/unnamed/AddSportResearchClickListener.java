/*
 * On click, opens the research screen for the day currently chosen in the calendar, passing the
 * stored date key and the flag false.
 */
package unnamed;

import android.view.View;

import com.garbera.mq.view.activity.sport.AddSportActivity;
import com.garbera.mq.view.activity.sport.SportResearchActivity;

public class AddSportResearchClickListener implements View.OnClickListener {
    final AddSportActivity activity;

    public AddSportResearchClickListener(AddSportActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        SportResearchActivity.enterActivity(AddSportActivity.getHostActivity(activity),
                AddSportActivity.getDateKey(activity), false);
    }
}
