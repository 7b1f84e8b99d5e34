/*
 * Shows the accounts saved in the local user database as a swipeable list, so the user can switch
 * between them or add another through LoginActivity. Each onStart rebuilds the list in reversed
 * database order, along with a fresh loading dialog and the two login callbacks that the inherited
 * login flow reports to. A LoginEvent of type 1 closes the screen. When started with the noLogin
 * extra, the title bar's left button is hidden and the back key opens an exit confirmation instead
 * of leaving.
 */
package com.garbera.mq.view.activity.me;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.garbera.mq.R;
import com.garbera.mq.data.dao.User;
import com.garbera.mq.data.datasource.UserDB;
import com.garbera.mq.event.LoginEvent;
import com.garbera.mq.view.activity.auth.LoginActivity;
import com.garbera.mq.view.adapter.me.ChoiceAccountIitemAdapter;
import com.garbera.mq.view.base.BaseThirdLoginActivity;
import com.garbera.mq.view.base.ILocalCallback;
import com.garbera.mq.widget.dialog.MqDialog;
import com.garbera.mq.widget.dialog.MqLoadingDialog;
import com.garbera.mq.widget.superlistview.MqSuperListview;

import de.greenrobot.event.EventBus;

import java.util.Collections;
import java.util.List;

import unnamed.AccountSwitchCallback;
import unnamed.AccountSwitchLoginCallback;
import unnamed.AccountItemClickListener;
import unnamed.AccountDialogDismissListener;
import unnamed.AccountExitClickListener;

public class ChoiceAccountActivity extends BaseThirdLoginActivity implements View.OnClickListener {
	public static final int ADDLOGIN_SUCCESSBACH=5;
	private TextView addAccountText;
	/**
	 * Starts empty; set and read only through the static accessors.
	 */
	private String pendingAccount = "";
	private MqLoadingDialog loadingDialog4;
	private ChoiceAccountIitemAdapter accountAdapter;
	private MqSuperListview accountList;
	private List<User> accounts;
	private boolean noLoginMode;
	private MqDialog exitDialog;
	
	/*
	 * 本地登录的控制活动
	 */
	private ILocalCallback<User> loginCallBack2=new AccountSwitchLoginCallback(this);
	/**
	 * Both callbacks and the item listener are created at construction, before onStart hands them
	 * to the base class and the adapter.
	 */
	private ILocalCallback<User> thirdLoginCallBack2=new AccountSwitchCallback(this);
	private AdapterView.OnItemClickListener itemClickListener = new AccountItemClickListener(this);

	// Accessors used by the helper classes in the unnamed package
	public static MqLoadingDialog getLoadingDialog(ChoiceAccountActivity activity) {
		return activity.loadingDialog4;
	}

	public static String setPendingAccount(ChoiceAccountActivity activity, String account) {
		// Returns the stored value so a caller can assign and use it in one step.
		activity.pendingAccount = account;
		return account;
	}

	public static void loginAccount(ChoiceAccountActivity activity, String account, String password) {
		activity.login(account, password);
	}

	public static String getPendingAccount(ChoiceAccountActivity activity) {
		return activity.pendingAccount;
	}

	public static void switchLogin(ChoiceAccountActivity activity, String account, String password) {
		// Same call as loginAccount: both forward to the inherited login method.
		activity.login(account, password);
	}

	public static List<User> getAccounts(ChoiceAccountActivity activity) {
		return activity.accounts;
	}

	public static MqDialog getExitDialog(ChoiceAccountActivity activity) {
		return activity.exitDialog;
	}

	@Override
	protected void onStart() {
		super.onStart();
		// Reloads on every start, so an account added through LoginActivity appears on return.
		loadAccounts();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// initViews must run first, because initContentView sets a listener on the addAccountText
		// that initViews looks up.
		initViews();
		initContentView();
		EventBus.getDefault().register(this);
	}
	@Override
	public int getLayoutId() {
		// Supplies the layout resource through the inherited getLayoutId hook.
		return R.layout.activity_me_account;
	}
	private void initContentView(){
		addAccountText.setOnClickListener(this);
		overridePendingTransition(R.anim.anim_up2, R.anim.anim_down2);
	}
	private void loadAccounts(){
		// Read again on each start; when true, the title bar's left button is hidden.
		noLoginMode=getIntent().getBooleanExtra("noLogin",false);
		if(noLoginMode){
			mTitleBar.hideLeftBtn();
		}
		// A new loading dialog replaces the previous one on every start, and getLoadingDialog
		// returns the current one.
		loadingDialog4 = new MqLoadingDialog(this);
		loadingDialog4.setText_content("正在加载中");
		//列表中的业务处理回调
		this.setLoginCallBack(loginCallBack2);
		this.setThirdLoginCallBack(thirdLoginCallBack2);
		// A null or empty result leaves the list's existing adapter in place. Otherwise the list
		// is reversed in place and shown, so stored order A, B, C displays as C, B, A.
		accounts = UserDB.getAll();
		if(accounts!=null && accounts.size()!=0){
			Collections.reverse(accounts);
			accountAdapter = new ChoiceAccountIitemAdapter(this,accounts);
			accountAdapter.setSwipeable(true);
			accountAdapter.setOnItemClickListener(itemClickListener);
			accountList.setAdapter(accountAdapter);
		}
	}

	private void initViews() {
		mTitleBar.setTitle("选择账号");
		accountList = (MqSuperListview) this.findViewById(R.id.account_list);
		addAccountText = (TextView) this.findViewById(R.id.add_account_select_login);
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.add_account_select_login:
			Intent intent = new Intent(this, LoginActivity.class);
			intent.putExtra("isAddAccount", true);
			startActivity(intent);
			// Uses the same enter transition as this screen's own opening.
			overridePendingTransition(R.anim.anim_up2, R.anim.anim_down2);
			break;

		default:
			break;
		}
	}
	@Override
	public void onBackPressed() {
		super.onBackPressed();
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean flag = false;
		// Only in noLogin mode does back open the exit dialog, returning false without calling
		// super; every other key, and back outside that mode, goes to the base handling.
		if (keyCode == KeyEvent.KEYCODE_BACK && noLoginMode) {
			// 退出程序
			exitDialog = new MqDialog(
					this,
					new AccountDialogDismissListener(this),
					new AccountExitClickListener(this));
			exitDialog.setTitle("提示");
			exitDialog.setMessage("您确定要退出吗？");
			exitDialog.setLeftButtonText("取消");
			exitDialog.setRightButtonText("确定");
			exitDialog.show();
		} else {
			flag = super.onKeyDown(keyCode, event);
		}
		return flag;
	}
	
	public void onEventMainThread(LoginEvent event) {
		// Type 1 closes the screen; null events and other types are ignored.
		if(event != null && event.getType() == 1){
			finish();
		}
	}


	@Override
	protected void onDestroy() {
		super.onDestroy();
		EventBus.getDefault().unregister(this);
	}
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {

		super.onActivityResult(requestCode, resultCode, data);

	}
}
