/*
 * Left-button handler of the sync failure dialog. It dismisses the dialog, logs the user out,
 * broadcasts the main-activity action, opens the login check screen and finishes the sync
 * activity.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.garbera.mq.manager.UserManager;
import com.garbera.mq.view.activity.goal.CheckLoginActivity;
import com.garbera.mq.view.activity.me.SyncNewActivity;

class SyncNewLogoutClickListener implements View.OnClickListener{
    final SyncNewProgressListener owner;

    SyncNewLogoutClickListener(SyncNewProgressListener owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View arg0) {
        SyncNewActivity.getDialog(owner.activity).dismiss();
        UserManager.getInstance().logoutUserInfo(SyncNewActivity.getContext(owner.activity));
        Intent intent = new Intent();
        // The intent carries only an action name, with no component or extras, so any receiver
        // registered for that action gets it.
        intent.setAction("action_main_activity");
        owner.activity.sendBroadcast(intent);

        owner.activity.startActivity(new Intent(SyncNewActivity.getContextOf(owner.activity), CheckLoginActivity.class));
        owner.activity.finish();

    }

}
