/*
 * Passes the result of a local login on to the static PhoneRegisterActivity.loginCallback, when
 * one is set.
 */
package unnamed;

import com.garbera.mq.data.dao.User;
import com.garbera.mq.view.activity.auth.PhoneRegisterActivity;
import com.garbera.mq.view.base.ILocalCallback;

public class LocalLoginCallback implements ILocalCallback {

	final PhoneRegisterActivity activity;

	public LocalLoginCallback(PhoneRegisterActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onSucceed(Object object) {
		notifySuccess((User) object);
	}

	/**
	 * The activity finishes whether or not a static callback is registered. A failure, by
	 * contrast, leaves the activity open.
	 */
	public void notifySuccess(User user) {
		if(PhoneRegisterActivity.loginCallback!=null){
			PhoneRegisterActivity.loginCallback.onSucceed(user);
		}
		activity.finish();
	}

	@Override
	public void onFail(String errorMsg) {
		if(PhoneRegisterActivity.loginCallback!=null){
			PhoneRegisterActivity.loginCallback.onFail(errorMsg);
		}
	}
}
