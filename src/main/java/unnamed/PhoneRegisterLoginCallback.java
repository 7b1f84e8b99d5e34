/*
 * Receives the result of the captcha step started by PhoneRegisterCallBack. Failures toast the
 * message, and a registered User is forwarded to PhoneRegisterActivity's static loginCallback.
 */
package unnamed;

import com.garbera.mq.data.dao.User;
import com.garbera.mq.util.UIUtils;
import com.garbera.mq.view.activity.auth.PhoneRegisterActivity;
import com.garbera.mq.view.base.ILocalCallback;

class PhoneRegisterLoginCallback implements ILocalCallback {

    final PhoneRegisterCallBack owner;

    PhoneRegisterLoginCallback(PhoneRegisterCallBack owner) {
        this.owner = owner;
    }

    @Override
    public void onSucceed(Object result) {
        onRegisterSucceed((User) result);
    }

    @Override
    public void onFail(String message) {
        UIUtils.showToast(owner.activity, message);
    }

    public void onRegisterSucceed(User result) {
        // With no static callback set, the user is not forwarded and the activity is not finished
        // here.
        if (PhoneRegisterActivity.loginCallback != null) {
            owner.activity.finish();
            PhoneRegisterActivity.loginCallback.onSucceed(result);
        }
    }
}
