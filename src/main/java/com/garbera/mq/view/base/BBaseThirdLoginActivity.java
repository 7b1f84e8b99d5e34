/*
 * Adds QQ, Weibo and WeChat sign-in on top of the base login screen. initThirdLogin wires the
 * three buttons, a loading dialog and the Weibo SSO handler. A click shows the dialog and starts
 * the matching SDK's authorization with one shared ThirdAuthCallBack, and thirdLogin passes an
 * open id, token and icon to UserManager. onActivityResult hands every result to the QQ and Weibo
 * managers. Static getters give helper callback classes the loading dialog and the outer login
 * callback.
 */
package com.garbera.mq.view.base;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import com.garbera.mq.R;
import com.garbera.mq.data.dao.User;
import com.garbera.mq.manager.UserManager;
import com.garbera.mq.util.thirdutils.QQCoreManager;
import com.garbera.mq.util.thirdutils.ThirdAuthCallBack;
import com.garbera.mq.util.thirdutils.WBCoreManager;
import com.garbera.mq.util.thirdutils.WXCoreManager;
import com.garbera.mq.widget.dialog.MqLoadingDialog;
import com.sina.weibo.sdk.auth.AuthInfo;
import com.sina.weibo.sdk.auth.sso.SsoHandler;

import unnamed.ThirdLoginAuthCallback;
import unnamed.ThirdPartyLoginCallback;
import unnamed.ThirdPartyLoginForwarder;

public abstract class BBaseThirdLoginActivity extends BaseLoginActivity implements
		View.OnClickListener {

	private ImageView qqLoginButton;
	private ImageView weiboLoginButton;
	private ImageView wechatLoginButton;
	private MqLoadingDialog loadingDialog;
	private int authType=0;
	/**
	 * Created with the activity and shared by all three provider flows started in onClick.
	 */
	private ThirdAuthCallBack thirdAuthCallBack=new ThirdLoginAuthCallback(this);
	
	private AuthInfo weiboAuthInfo;
    private SsoHandler ssoHandler;	// 微博
	private ILocalCallback<User> thirdLoginCallBack;
	
	@Override
	public void AddAccountForInside(String userName, String password,
			String thirdToken, User thirdUser) {
		
	}

	public void thirdLogin(String type, final String openId, final String token, final String iconUrl){
		// The type and open id are bound into the callback so the response handler has them
		// alongside the server result.
		UserManager.getInstance().thirdLogin(type, openId, token, iconUrl, new ThirdPartyLoginCallback(this,type,openId));
	}

	/**
	 * Must run after the subclass layout is set and after onCreate. It looks up the button ids,
	 * and the SSO handler uses mActivity, which onCreate assigns.
	 */
	public void initThirdLogin(){
		qqLoginButton=(ImageView)findViewById(R.id.iv_login_qq_inside);
		weiboLoginButton=(ImageView)findViewById(R.id.iv_login_weibo_inside);
		wechatLoginButton=(ImageView)findViewById(R.id.iv_login_wechat_inside);
		qqLoginButton.setOnClickListener(this);
		weiboLoginButton.setOnClickListener(this);
		wechatLoginButton.setOnClickListener(this);
		loadingDialog = new MqLoadingDialog(this);
		loadingDialog.setText_content("登录中");
		
		//weibo
		 weiboAuthInfo = new AuthInfo(this,"YOUR_WEIBO_APP_KEY",
				 "https://api.weibo.com/oauth2/default.html",
				 "email,direct_messages_read,direct_messages_write,"
		                + "friendships_groups_read,friendships_groups_write,statuses_to_me_read,"
		                + "follow_app_official_microblog," + "invitation_write");

	    ssoHandler = new SsoHandler(mActivity, weiboAuthInfo);
	    // The forwarder is installed only if setThirdLoginCallBack was called earlier; calling it
	    // after this method leaves the base login callback unchanged.
	    if(thirdLoginCallBack != null){
	    	setLoginCallBack(new ThirdPartyLoginForwarder(this));
	    }
	}
	
	@Override
	public void onClick(View v) {
		// The loading dialog is shown before each authorization starts. Clicks on views with any
		// other id do nothing.
		switch (v.getId()) {
		case R.id.iv_login_qq_inside:
			loadingDialog.show();
			QQCoreManager.getInstance().qqAuth(this,thirdAuthCallBack);
			break;
		case R.id.iv_login_weibo_inside:
			loadingDialog.show();
			WBCoreManager.getInstance().wbAuth(this, thirdAuthCallBack);
			break;
		case R.id.iv_login_wechat_inside:
			loadingDialog.show();
			WXCoreManager.getInstance().sendAuthReq(this,thirdAuthCallBack);
			break;
		}
	}

	public void setThirdLoginCallBack(
			ILocalCallback<User> thirdLoginCallBack) {
		this.thirdLoginCallBack=thirdLoginCallBack;
	}
	
	@Override
	public abstract int getLayoutId();
	@Override  
	protected void onActivityResult(int requestCode, int resultCode, Intent data){  
	    super.onActivityResult(requestCode, resultCode, data);
	    // Every result goes to both managers regardless of requestCode, after the superclass has
	    // handled it.
	    QQCoreManager.getInstance().onActivityForResult(requestCode, resultCode, data);
	    WBCoreManager.getInstance().setAuthCallBack(requestCode, resultCode, data);
	}  
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
	}
	public static MqLoadingDialog getLoadingDialog(BBaseThirdLoginActivity rootActivity) {
		return rootActivity.loadingDialog;
	}
	public static ILocalCallback getThirdLoginCallBack(BBaseThirdLoginActivity rootActivity) {
		return rootActivity.thirdLoginCallBack;
	}
}
