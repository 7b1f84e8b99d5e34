/*
 * On click, saves and leaves through saveAndExit with the flag false, the same call the exit
 * dialog's save button makes.
 */
package unnamed;

import android.view.View;

import com.garbera.mq.view.activity.sport.AddSportActivity;

public class AddSportToggleClickListener implements View.OnClickListener {
    final AddSportActivity activity;

    public AddSportToggleClickListener(AddSportActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        AddSportActivity.saveAndExit(activity, false);
    }
}
