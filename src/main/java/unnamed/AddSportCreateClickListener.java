/*
 * On click, opens the new-sport creation screen and waits for it to return a result to the
 * add-sport activity.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.garbera.mq.view.activity.discover.sports.CreateNewSportActivity;
import com.garbera.mq.view.activity.sport.AddSportActivity;

public class AddSportCreateClickListener implements View.OnClickListener {
    final AddSportActivity activity;

    public AddSportCreateClickListener(AddSportActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        Intent createIntent = new Intent(
                AddSportActivity.getContext(activity),
                CreateNewSportActivity.class);
        // Request code 1 is the value the activity's onActivityResult receives when the creation
        // screen finishes.
        activity.startActivityForResult(createIntent, 1);
    }
}
