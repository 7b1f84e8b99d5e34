/*
 * Runs the server logout once unsynced data has been posted, whether that post succeeded or
 * failed, using the user info screen's logout callback.
 */
package unnamed;

import com.garbera.mq.data.net.AuthNet;
import com.garbera.mq.view.activity.me.BaseUserInfoActivity;
import com.garbera.mq.view.base.ILocalCallback;

class LogoutAfterSyncCallback implements ILocalCallback {
	final UserInfoClickListener parent;
	LogoutAfterSyncCallback(UserInfoClickListener parent){
		this.parent = parent;
	}
	@Override
	public void onSucceed(Object result) {
		// Casting to Void means any non-null result throws ClassCastException.
		logout2((Void) result);
	}

	public void logout2(Void result) {
		AuthNet.getInstance().logout(BaseUserInfoActivity.getCallBack(parent.activity));
	}
	@Override
	public void onFail(String error) {
		AuthNet.getInstance().logout(BaseUserInfoActivity.getCallBack(parent.activity));
	}
}
