/*
 * Click handler that only dismisses the mission adapter's login dialog, leaving the user on the
 * current screen.
 */
package unnamed;

import android.view.View;

import com.garbera.mq.view.adapter.mission.MissionAdapter;

public class MissionDismissClickListener implements View.OnClickListener {

    final MissionAdapter adapter;

    public MissionDismissClickListener(MissionAdapter adapter) {
        super();
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {

        MissionAdapter.getLoginDialog(adapter).dismiss();

    }

}
