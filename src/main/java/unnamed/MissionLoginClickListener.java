/*
 * Login button of the mission adapter's login dialog. It opens the login screen from the adapter's
 * context and then dismisses the dialog.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.garbera.mq.view.activity.auth.LoginActivity;
import com.garbera.mq.view.adapter.mission.MissionAdapter;

public class MissionLoginClickListener implements View.OnClickListener {

    final MissionAdapter adapter;

    public MissionLoginClickListener(MissionAdapter adapter) {
        super();
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(adapter.getContext(), LoginActivity.class);
        // The login screen is started before the dialog is dismissed.
        adapter.getContext().startActivity(intent);
        MissionAdapter.getLoginDialog(adapter).dismiss();
    }

}
