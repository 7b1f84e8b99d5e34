/*
 * Broadcast receiver that finishes the check-login activity on any intent it receives; which
 * actions reach it depends on where it is registered.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.garbera.mq.view.activity.goal.CheckLoginActivity;

public class CheckLoginFinishReceiver extends BroadcastReceiver {
    final CheckLoginActivity activity;

    public CheckLoginFinishReceiver(CheckLoginActivity checkLoginActivity) {
        this.activity = checkLoginActivity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        this.activity.finish();
    }
}
