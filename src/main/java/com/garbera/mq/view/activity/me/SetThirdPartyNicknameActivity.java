/*
 * Lets a user set a nickname. The entered text is checked with Validator.isValidNickname; if it
 * passes, it is sent as {"nickname": text} through AuthNet.setNickName, with a callback made in
 * the constructor. Listener classes defined elsewhere reach the field, the dialog and the private
 * actions through the static accessors. The back key does not close the page; it opens a confirm
 * dialog, and requestLogoutAndFinish exposes the logout broadcast and finish to listeners. A
 * dialog still showing is dismissed in onDestroy.
 */
package com.garbera.mq.view.activity.me;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;

import com.google.gson.JsonObject;
import com.garbera.mq.R;
import com.garbera.mq.data.net.AuthNet;
import com.garbera.mq.data.net.base.CallBack;
import com.garbera.mq.util.LogUtils;
import com.garbera.mq.util.UIUtils;
import com.garbera.mq.util.Validator;
import com.garbera.mq.view.activity.BaseActivity;
import com.garbera.mq.widget.dialog.MqDialog;
import com.umeng.analytics.MobclickAgent;

import unnamed.SetThirdPartyNicknameCallBack;
import unnamed.ThirdPartyNicknameConfirmListener;
import unnamed.ThirdPartyNicknameDismissListener;
import unnamed.ThirdPartyNicknameKeyboardListener;
import unnamed.ThirdPartyNicknameTextWatcher;
import unnamed.ThirdPartyNicknameTouchListener;

public class SetThirdPartyNicknameActivity extends BaseActivity {

	private EditText etNickname;
	private MqDialog exitDialog;
	private AuthNet authNet;
	private CallBack callBack;

    public SetThirdPartyNicknameActivity(){
        authNet=AuthNet.getInstance();
        callBack= new SetThirdPartyNicknameCallBack(this );
    }

	// Accessors for the listener classes in the unnamed package
	public static EditText getNicknameEdit(SetThirdPartyNicknameActivity activity) {
		return activity.etNickname;
	}

	public static void requestSaveNickname(SetThirdPartyNicknameActivity activity) {
		activity.saveNickname();
	}

	/**
	 * getActivityOf and getHostOf both return the same mActivity and differ only in name.
	 */
	public static Activity getActivityOf(SetThirdPartyNicknameActivity activity) {
		return activity.mActivity;
	}

	public static Activity getHostOf(SetThirdPartyNicknameActivity activity) {
		return activity.mActivity;
	}

	public static MqDialog getExitDialog(SetThirdPartyNicknameActivity activity) {
		return activity.exitDialog;
	}

	public static void requestLogoutAndFinish(SetThirdPartyNicknameActivity activity) {
		activity.broadcastLogoutAndFinish();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_set_nickname);
		// Hides the set_nickname_group section of the layout, which this page does not use.
		findViewById(R.id.set_nickname_group).setVisibility(View.GONE);

		etNickname = (EditText) findViewById(R.id.etNickname);
		// The ok view gets both a click listener with index 0 and, below, a touch listener.
		findViewById(R.id.ok).setOnClickListener(new ThirdPartyNicknameKeyboardListener(this,0));
		etNickname.addTextChangedListener(new ThirdPartyNicknameTextWatcher(this, null));
		findViewById(R.id.ok).setOnTouchListener(new ThirdPartyNicknameTouchListener(this, null));
	}

	private void saveNickname()
	{
		Boolean isValidNickname =Validator.isValidNickname(etNickname.getText().toString());
		// An invalid nickname only shows a toast; nothing is sent.
		if (!isValidNickname) {
			UIUtils.showToast(mActivity, R.string.alert_nickname);
		} else {
			JsonObject json = new JsonObject();
			json.addProperty("nickname", etNickname.getText().toString());
			authNet.setNickName(json, callBack);
		}
	}

	@Override
	public boolean onKeyDown(int keyCode,KeyEvent event)
	{
		// Each back press builds a new dialog and stores it in exitDialog so that onDestroy can
		// dismiss it. super is skipped for back, so this key press does not close the activity.
		if (keyCode==KeyEvent.KEYCODE_BACK) {
			exitDialog = new MqDialog(this, new ThirdPartyNicknameDismissListener(this), new ThirdPartyNicknameConfirmListener(this));
			exitDialog.setTitle("提示");
			exitDialog.setMessage("您确定要退出吗？");
			exitDialog.setLeftButtonText("取消");
			exitDialog.setRightButtonText("确定");
			exitDialog.show();
			return  false;
		}

		return super.onKeyDown(keyCode, event);
	}
	/**
	 * Sends a global broadcast with action "action_mq_logout" and then finishes. The broadcast
	 * goes out before finish, so it is sent even though the page closes.
	 */
	private void broadcastLogoutAndFinish() {
		Intent intent = new Intent();
		intent.setAction("action_mq_logout");
		LogUtils.LOGE("ACTION_MQ_LOGOUT", "ACTION_MQ_LOGOUT2");
		this.sendBroadcast(intent);
		super.finish();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Reported under the page name SetNicknameActivity, the same name used in onPause.
		MobclickAgent.onPageStart("SetNicknameActivity");
		MobclickAgent.onResume(this);
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("SetNicknameActivity");
		MobclickAgent.onPause(this);	
	}

	@Override
	protected void onDestroy() {
		// Dismissing a dialog that is still showing before the activity goes avoids Android's
		// leaked-window error.
		if(exitDialog!=null&&exitDialog.isShowing()) {
			exitDialog.dismiss();
		}
		super.onDestroy() ;
	}

}
