package unnamed;

import com.garbera.mq.data.net.UserNet;
import com.garbera.mq.data.net.base.CallbackNotToast;
import com.garbera.mq.view.activity.auth.LoginActivityNew;

/**
 * Sends the new account's unsent goals (synchronous/goal); each is marked sent or failed as its
 * answer arrives.
 */
public class SyncGoalTask implements Runnable {

    final LoginActivityNew activity;

    public SyncGoalTask(LoginActivityNew activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        UserNet.getInstance().synWriteGoal(new CallbackNotToast());
    }
}
