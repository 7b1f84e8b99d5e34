/*
 * Success callback handed to phone registration by the owning LoginActionClickListener. It
 * broadcasts a home-header refresh action and finishes the login activity; failures are ignored.
 */
package unnamed;

import android.content.Intent;

import com.garbera.mq.data.dao.User;
import com.garbera.mq.view.base.ILocalCallback;

class HomeRefreshCallback implements ILocalCallback {

    final LoginActionClickListener owner;

    HomeRefreshCallback(LoginActionClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void onSucceed(Object result) {
        refreshHomeAndFinish((User) result);
    }

    @Override
    public void onFail(String message) {
    }

    public void refreshHomeAndFinish(User result) {
        owner.activity.sendBroadcast(new Intent("action_homefragment_update_allhead"));
        owner.activity.finish();
    }
}
