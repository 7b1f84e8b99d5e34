/*
 * On click, saves the added sports and leaves through saveAndExit with the flag true; the toggle
 * and exit-dialog paths pass false instead.
 */
package unnamed;

import android.view.View;

import com.garbera.mq.view.activity.sport.AddSportActivity;

public class AddSportEditModeClickListener implements View.OnClickListener {
    final AddSportActivity activity;

    public AddSportEditModeClickListener(AddSportActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        AddSportActivity.saveAndExit(activity, true);
    }
}
