package unnamed;

import com.garbera.mq.data.dao.User;
import com.garbera.mq.util.StringUtil;
import com.garbera.mq.view.activity.auth.LoginActivityNew;
import com.garbera.mq.view.base.ILocalCallback;

/**
 * A third-party login that the base screen has stored: the caller is told and the screen closes.
 */
public class UserLoginCallBack implements ILocalCallback<User> {

    final LoginActivityNew activity;

    public UserLoginCallBack(LoginActivityNew activity) {
        this.activity = activity;
    }

    @Override
    public void onSucceed(User user) {
        LoginActivityNew.finishLogin(activity);
        activity.finish();
    }

    @Override
    public void onFail(String message) {
        if (!StringUtil.isNullOrEmpty(message)) {
            activity.toast(message);
        }
    }
}
