/*
 * Local callback that RetrievePwCallBack hands to the captcha confirmation screen. On success it
 * passes the user's phone to RetrievePwActivity.resetCallback and closes the retrieve screen, but
 * only when that static callback is set. On failure it toasts the error.
 */
package unnamed;

import com.garbera.mq.data.dao.User;
import com.garbera.mq.view.activity.auth.RetrievePwActivity;
import com.garbera.mq.view.base.ILocalCallback;

class ResetPwLocalCallback implements ILocalCallback{
	
	final RetrievePwCallBack callBack;
	
	ResetPwLocalCallback(RetrievePwCallBack callBack) {
		this.callBack = callBack;
	}

	@Override
	public void onSucceed(Object object) {
		onResetSucceed((User)object);
	}
	
	public void onResetSucceed(User user){
		if(RetrievePwActivity.resetCallback!=null){
    		RetrievePwActivity.resetCallback.onSucceed(user.getPhone());
    		callBack.activity.finish();
    	}
	}

	@Override
	public void onFail(String errorMsg) {
		callBack.activity.toast(errorMsg);
	}
	
}
