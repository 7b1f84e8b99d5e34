/*
 * Forwards a local login result unchanged to the activity's third-party login callback. Unlike
 * ThirdPartyLoginCallback, it stores no account and calls no activity handling.
 */
package unnamed;

import com.garbera.mq.data.dao.User;
import com.garbera.mq.view.base.BBaseThirdLoginActivity;
import com.garbera.mq.view.base.ILocalCallback;

public class ThirdPartyLoginForwarder implements ILocalCallback {

    final BBaseThirdLoginActivity activity;

    public ThirdPartyLoginForwarder(BBaseThirdLoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSucceed(Object result) {
        // The result must be a User, or the cast throws. With no callback set, both success and
        // failure are dropped.
        forwardLoginSuccess((User) result);
    }

    public void forwardLoginSuccess(User user) {
        if (BBaseThirdLoginActivity.getThirdLoginCallBack(activity) != null) {
            BBaseThirdLoginActivity.getThirdLoginCallBack(activity).onSucceed(user);
        }
    }

    @Override
    public void onFail(String msg) {
        if (BBaseThirdLoginActivity.getThirdLoginCallBack(activity) != null) {
            BBaseThirdLoginActivity.getThirdLoginCallBack(activity).onFail(msg);
        }
    }
}
