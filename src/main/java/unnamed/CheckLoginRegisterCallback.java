/*
 * Forwards a local callback's outcome to the owner listener's activity, which it reaches through
 * the owner's field. Only success has an effect, and the result is cast to User before that.
 */
package unnamed;

import android.content.Intent;

import com.garbera.mq.data.dao.User;
import com.garbera.mq.view.base.ILocalCallback;

class CheckLoginRegisterCallback implements ILocalCallback {
    final CheckLoginActionListener owner;

    CheckLoginRegisterCallback(CheckLoginActionListener checkLoginActionListener) {
        this.owner = checkLoginActionListener;
    }

    @Override
    public void onSucceed(Object result) {
        notifyAndFinish((User) result);
    }

    /**
     * Notifies listeners of "action_homefragment_update_allhead" through a global broadcast, then
     * finishes. The User is not used.
     */
    public void notifyAndFinish(User user) {
        this.owner.activity.sendBroadcast(new Intent("action_homefragment_update_allhead"));
        this.owner.activity.finish();
    }

    /**
     * On failure the message is dropped, no broadcast is sent and the activity stays open.
     */
    @Override
    public void onFail(String message) {
    }
}
