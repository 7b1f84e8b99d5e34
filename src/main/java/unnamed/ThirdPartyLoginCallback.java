/*
 * Completes a third-party login once the local login step reports back. It stores the account,
 * lets the activity handle the user, then tells the outer third-party callback.
 */
package unnamed;

import com.garbera.mq.data.dao.User;
import com.garbera.mq.view.base.BBaseThirdLoginActivity;
import com.garbera.mq.view.base.ILocalCallback;

public class ThirdPartyLoginCallback implements ILocalCallback {

    final BBaseThirdLoginActivity activity;
    final String account;
    final String password;

    public ThirdPartyLoginCallback(BBaseThirdLoginActivity activity, String account, String password) {
        this.activity = activity;
        this.account = account;
        this.password = password;
    }

    @Override
    public void onSucceed(Object result) {
        completeThirdLogin((User) result);
    }

    public void completeThirdLogin(User user) {
        // The order is the reverse of the password login: storing and handling come first, and
        // only then does the outer callback get the user rather than null. The activity is called
        // with true here.
        activity.AddAccountForInside(account, password, "", user);

        activity.handleLoginBack(user, true);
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
