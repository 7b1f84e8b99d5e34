/*
 * Lets the user bind or unbind QQ, Weibo, WeChat and mail accounts and open the phone registration
 * screen. On each resume, loadUser reads the user from UserDB by the id stored in preferences, and
 * then refreshBindState paints each row's text and button from that user's fields, where a null
 * field means unbound. onClick starts a third-party auth flow for an unbound account and shows a
 * notice instead when the account is the login provider; otherwise it asks for confirmation before
 * unbinding. Auth results return through onActivityResult and authCallBack, and the listener and
 * callback objects built here reach private state through the static helpers.
 */
package com.garbera.mq.view.activity.me;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.garbera.mq.R;
import com.garbera.mq.data.dao.User;
import com.garbera.mq.data.datasource.UserDB;
import com.garbera.mq.util.Validator;
import com.garbera.mq.util.thirdutils.QQCoreManager;
import com.garbera.mq.util.thirdutils.ThirdAuthCallBack;
import com.garbera.mq.util.thirdutils.WBCoreManager;
import com.garbera.mq.util.thirdutils.WXCoreManager;
import com.garbera.mq.view.activity.auth.PhoneRegisterActivity;
import com.garbera.mq.view.base.BaseActivityR;
import com.garbera.mq.widget.dialog.MqDialog;
import com.garbera.mq.widget.dialog.MqDialogNew;
import com.garbera.mq.widget.dialog.MqLoadingDialog;
import com.sina.weibo.sdk.auth.AuthInfo;
import com.sina.weibo.sdk.auth.sso.SsoHandler;

import unnamed.AccountManagerBackListener;
import unnamed.AccountManagerBindClickListener;
import unnamed.AccountManagerQqClickListener;
import unnamed.AccountManagerSelectClickListener;
import unnamed.AccountManagerThirdAuthCallBack;
import unnamed.AccountManagerUnbindClickListener;
import unnamed.AccountManagerWechatClickListener;

public class AccountManagerActivity extends BaseActivityR implements View.OnClickListener {
	private Button qqButton;
	private Button wechatButton;
	private Button weiboButton;
	private Button mailButton;
	private Button phoneButton;
	private TextView qqText;
	private TextView weiboText;
	private TextView wechatText;
	private TextView phoneText;
	private TextView mailText;
	private RelativeLayout mailLayout;
	private View mailDivider;
	
	/**
	 * Both dialogs are kept in fields so that dismissDialog and dismissDialogNew can close the
	 * most recently shown dialog of each kind.
	 */
	private MqDialog dialog;
	private MqDialogNew dialogNew;
	
	private AuthInfo weiboAuthInfo;
	private SsoHandler ssoHandler;
	private User user;
	
	private MqLoadingDialog loadingDialog;
	/**
	 * A single callback instance is shared by the QQ, Weibo and WeChat auth flows started from
	 * onClick.
	 */
	private ThirdAuthCallBack authCallBack=new AccountManagerThirdAuthCallBack(this);
	/**
	 * These static wrappers give listener and callback classes outside this class access to
	 * private members, including showDialog, loadUser and refreshBindState.
	 */
	public static Dialog showDialog(AccountManagerActivity activity, String title, String message, String leftButtonText,
			String rightButtonText, View.OnClickListener leftClickListener, View.OnClickListener rightClickListener) {
		return activity.showDialog(title, message, leftButtonText, rightButtonText, leftClickListener, rightClickListener);
	}

	public static User getUser(AccountManagerActivity activity) {
		return activity.user;
	}

	public static void loadUser(AccountManagerActivity activity) {
		activity.loadUser();
	}

	public static void refreshBindState(AccountManagerActivity activity) {
		activity.refreshBindState();
	}

	public static BaseActivityR getActivity(AccountManagerActivity activity) {
		return activity.mActivity;
	}

	public static MqLoadingDialog getLoadingDialog(AccountManagerActivity activity) {
		return activity.loadingDialog;
	}

	/**
	 * 显示dialog
	 */
	private Dialog showDialog(String title,String message,String leftButtonText,String rightButtonText,
			android.view.View.OnClickListener leftClickListener,
			android.view.View.OnClickListener rightClickListener){
		
		// A null left listener selects the single-button MqDialogNew, which uses only the right
		// text and listener; leftButtonText is ignored in that case, which is why callers pass ""
		// for it. Otherwise a two-button MqDialog is built. Each call creates a new dialog and
		// replaces the stored one.
		if(leftClickListener == null){
			dialogNew = new MqDialogNew(this, rightClickListener);
			dialogNew.setTitle(title);
			dialogNew.setMessage(message);
			dialogNew.setButtonText(rightButtonText);
			dialogNew.show();
			return dialogNew;
		}else{
			dialog = new MqDialog(this, leftClickListener,rightClickListener);
			dialog.setTitle(title);
			dialog.setMessage(message);
			dialog.setLeftButtonText(leftButtonText);
			dialog.setRightButtonText(rightButtonText);
			dialog.show();
			return dialog;
		}
	}
	public void dismissDialog(){
		if(dialog != null)
			dialog.dismiss();
	}
	public void dismissDialogNew(){
		if(dialogNew != null)
			dialogNew.dismiss();
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mTitleBar.setTitle("账号管理");
		bindViews();
		initSdk();
		setListeners();
		
	}
	private void bindViews(){
		qqButton = (Button)findViewById(R.id.am_qq_btn);
		wechatButton = (Button)findViewById(R.id.am_wechat_btn);
		weiboButton = (Button)findViewById(R.id.am_weibo_btn);
		mailButton = (Button)findViewById(R.id.am_mail_btn);
		phoneButton = (Button)findViewById(R.id.am_phone_btn);
		
		qqText = (TextView)findViewById(R.id.am_qq_text);
		weiboText = (TextView)findViewById(R.id.am_weibo_text);
		wechatText = (TextView)findViewById(R.id.am_wechat_text);
		phoneText = (TextView)findViewById(R.id.am_phone_text);
		mailText = (TextView)findViewById(R.id.am_mail_text);
		mailLayout = (RelativeLayout)findViewById(R.id.mail_layout);
		mailDivider = findViewById(R.id.mail_divider);
		
		mailText.invalidate();
		
	}
	private void initSdk(){
		
		// The Weibo AuthInfo carries the app key, the redirect URL and the comma-separated
		// permission scopes to request, and ssoHandler wraps it for single sign-on.
		weiboAuthInfo = new AuthInfo(this, "YOUR_WEIBO_APP_KEY", "https://api.weibo.com/oauth2/default.html",
				"email,direct_messages_read,direct_messages_write,friendships_groups_read,friendships_groups_write,statuses_to_me_read,follow_app_official_microblog,invitation_write");
		ssoHandler = new SsoHandler(this, weiboAuthInfo);//创建微博授权sso
		// The loading dialog is created here so that onClick can show it while an authorization
		// request is running.
		loadingDialog=new MqLoadingDialog(this);
	}
	
	/**
	 * All five buttons share this activity's onClick, which switches on the view id.
	 */
	private void setListeners(){
		qqButton.setOnClickListener(this);
		weiboButton.setOnClickListener(this);
		wechatButton.setOnClickListener(this);
		phoneButton.setOnClickListener(this);
		mailButton.setOnClickListener(this);
	}
	@Override
	protected void onResume() {
		super.onResume();
		// loadUser must run before refreshBindState because refreshBindState reads the user that
		// loadUser sets. Reading from UserDB on every resume picks up the stored state each time
		// the screen returns.
		loadUser();
		refreshBindState();
	}
	/**
	 * 更新绑定状态
	 */
	private void refreshBindState(){
		// When no user is loaded, every row keeps whatever the layout or an earlier call set.
		if(user != null){
			if(user.getQq() != null){
				
				// A non-null but empty account name still counts as bound and shows the bound
				// label instead of a name. A null value means unbound and resets the row to the
				// pink bind style.
				qqText.setText(user.getQq().equals("")? "已绑定":user.getQq());
			
				qqButton.setBackgroundResource(R.drawable.am_unbind);
				qqButton.setText("解绑");
				qqButton.setTextColor(Color.parseColor("#787878"));
			
			}else{
				qqText.setText("");
				qqButton.setBackgroundResource(R.drawable.am_bind_btn);
				qqButton.setText("绑定");
				qqButton.setTextColor(Color.parseColor("#FF407C"));
			}

			if(user.getWeibo() != null){
				weiboText.setText(user.getWeibo().equals("")? "已绑定":user.getWeibo());
				
				weiboButton.setBackgroundResource(R.drawable.am_unbind);
				weiboButton.setText("解绑");
				weiboButton.setTextColor(Color.parseColor("#787878"));
			}else{
				weiboText.setText("");
				weiboButton.setBackgroundResource(R.drawable.am_bind_btn);
				weiboButton.setText("绑定");
				weiboButton.setTextColor(Color.parseColor("#FF407C"));
			}

			if(user.getWechat() != null){
				wechatButton.setBackgroundResource(R.drawable.am_unbind);
				wechatButton.setText("解绑");
				wechatButton.setTextColor(Color.parseColor("#787878"));
				wechatText.setText(user.getWechat().equals("")? "已绑定":user.getWechat());
			}else{
				wechatText.setText("");
				wechatButton.setBackgroundResource(R.drawable.am_bind_btn);
				wechatButton.setText("绑定");
				wechatButton.setTextColor(Color.parseColor("#FF407C"));
			}
			if(user.getPhone() != null){
				// Only a number that passes Validator.isPhone is masked, keeping characters 0 to 3
				// and 8 to 10, so 13812345678 becomes 1381****678. Otherwise the phone text is
				// left unchanged, while the button still switches to the grey change style.
				if(Validator.isPhone(user.getPhone())){
					phoneText.setText(user.getPhone().substring(0, 4) + "****" + user.getPhone().substring(8,11));
				}

				phoneButton.setText("修改");
				phoneButton.setTextColor(Color.parseColor("#787878"));
				phoneButton.setBackgroundResource(R.drawable.am_unbind);

			}else{
				phoneText.setText("");
				phoneButton.setBackgroundResource(R.drawable.am_bind_btn);
				phoneButton.setText("绑定");
				phoneButton.setTextColor(Color.parseColor("#FF407C"));
			}
		
			if(user.getMail() != null){
				mailText.setText(user.getMail());
				
				mailButton.setText("解绑");
				mailButton.setTextColor(Color.parseColor("#787878"));
				mailButton.setBackgroundResource(R.drawable.am_unbind);
			}else{
				// When there is no mail, the mail row and its divider are hidden, so the mail
				// button cannot be tapped.
				mailLayout.setVisibility(View.GONE);
				mailDivider.setVisibility(View.GONE);
			}
		}
	}
	private void loadUser(){
		// An empty stored id leaves user unchanged, which means it stays null when nothing has
		// been loaded yet.
		String userId = prefManager.get().getString("user", "");
		if(!userId.equals(""))
			user = UserDB.getById(userId);
		
	}
	
	@Override
	public int getLayoutId() {
		return R.layout.account_manager_activity_layout;
	}
	@Override
	public void onClick(View v) {
		// Every branch below needs the loaded user to know the current bind state, so taps before
		// a user is loaded do nothing.
		if(user == null)
			return;
		switch (v.getId()) {
		case R.id.am_qq_btn: //qq
			// For an unbound account, the loading dialog is shown and QQ authorization starts; its
			// result reaches authCallBack.
			if(user.getQq() == null){
				loadingDialog.setText_content("正在授权");
				loadingDialog.show();
				QQCoreManager.getInstance().qqAuth(this, authCallBack);
			}
			else{
				// When the provider is qq, this account cannot be unbound, so a notice is shown
				// instead. Because the left listener is null, showDialog uses the single-button
				// dialog.
				if("qq".equals(user.getProvider())){
					showDialog("当前登录账号无法解绑...", "当前登录账号是不能解绑的哦~", "", "我知道了", null, new AccountManagerQqClickListener(this));
				}else{
					// Each account type passes its own id string to the unbind listener: "2" for
					// QQ here, "4" for Weibo, "3" for WeChat and "1" for mail.
					showUnbindConfirm("2");
				}
			}
			break;
		case  R.id.am_weibo_btn: // weibo
			if(user.getWeibo() == null){
				loadingDialog.setText_content("正在授权");
				loadingDialog.show();
				WBCoreManager.getInstance().wbAuth(this,authCallBack);
			}else{
				if("weibo".equals(user.getProvider())){
					showDialog("当前登录账号无法解绑...", "当前登录账号是不能解绑的哦~", "", "我知道了", null, new AccountManagerWechatClickListener(this));
				}else{
					showUnbindConfirm("4");
				}
			}
			
			break;
		case  R.id.am_wechat_btn: //wechat
			if(user.getWechat() == null){
				loadingDialog.setText_content("正在授权");
				loadingDialog.show();
				WXCoreManager.getInstance().sendAuthReq(this,authCallBack);
			}else{
				if("wechat".equals(user.getProvider())){
					showDialog("当前登录账号无法解绑...", "当前登录账号是不能解绑的哦~", "", "我知道了", null, new AccountManagerBindClickListener(this));
				}else{
					showUnbindConfirm("3");
				}
			}
			break;
		case R.id.am_phone_btn: //手机号绑定
			// The phone button always opens PhoneRegisterActivity with 1 as its second argument,
			// whether or not a phone is bound.
			PhoneRegisterActivity.enterActivity(AccountManagerActivity.this, 1, null);
			
			break;
		case R.id.am_mail_btn: //邮箱
			// When the mail field is null, the tap does nothing, which matches the hidden mail
			// row.
			if(user.getMail() != null){
				if("mail".equals(user.getProvider())){
					showDialog("当前登录账号无法解绑...", "当前登录账号是不能解绑的哦~", "", "我知道了", null, new AccountManagerSelectClickListener(this));
				}else{
					showUnbindConfirm("1");
				}
			}
			break;
		}
	}
	
	private void showUnbindConfirm(String accountId){
		// The left listener cancels and the right one unbinds accountId. Because both listeners
		// are non-null, this goes through the two-button MqDialog.
		showDialog("", "解除绑定之后该账号就不能登录Example咯！确定解绑？", "取消", "确定", new AccountManagerBackListener(this), new AccountManagerUnbindClickListener(this, accountId));
	}
	
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Every result is forwarded to both the Weibo and QQ managers, because either SSO flow may
		// return through this activity's result.
		WBCoreManager.getInstance().setAuthCallBack(requestCode,resultCode,data);
		QQCoreManager.getInstance().onActivityForResult(requestCode,resultCode,data);
	}
}
