/*
 * Local callback for the check-login screen. On success it casts the result to User and finishes
 * the activity without using the user. Failure does nothing.
 */
package unnamed;

import com.garbera.mq.data.dao.User;
import com.garbera.mq.view.activity.goal.CheckLoginActivity;
import com.garbera.mq.view.base.ILocalCallback;

public class CheckLoginCallback implements ILocalCallback {
    final CheckLoginActivity activity;

    public CheckLoginCallback(CheckLoginActivity checkLoginActivity) {
        this.activity = checkLoginActivity;
    }

    @Override
    public void onSucceed(Object result) {
        finishActivity((User) result);
    }

    public void finishActivity(User user) {
        this.activity.finish();
    }

    @Override
    public void onFail(String message) {
    }
}
