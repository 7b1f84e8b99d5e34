/*
 * Collects the old and new password, checks both with Validator, and sends them as one JSON body
 * through the shared AuthNet instance, with the reply going to a SetPasswordCallBack made in the
 * constructor. The ivBack and tvRight views share one listener class, told apart by index 0 or 1,
 * and a text watcher is attached to the new-password field. Page start and end are reported to
 * analytics on resume and pause.
 */
package com.garbera.mq.view.activity.me;

import android.os.Bundle;
import android.widget.EditText;

import com.google.gson.JsonObject;
import com.garbera.mq.R;
import com.garbera.mq.data.net.AuthNet;
import com.garbera.mq.data.net.base.CallBack;
import com.garbera.mq.util.UIUtils;
import com.garbera.mq.util.Validator;
import com.garbera.mq.view.activity.BaseActivity;
import com.umeng.analytics.MobclickAgent;

import unnamed.PasswordLengthTextWatcher;
import unnamed.SetPasswordCallBack;
import unnamed.SetPasswordClickListener;

public class SetPasswordActivity extends BaseActivity 
{

	private EditText etOldPassword;
	private EditText etNewPassword;
	private AuthNet authNet;
	private CallBack callBack;

	public SetPasswordActivity()
	{
		// Both are set in the constructor, before onCreate, so they already exist when a listener
		// triggers a submit.
		authNet = AuthNet.getInstance();
		callBack = new SetPasswordCallBack(this);

	}

	// Lets the click listener in the unnamed package trigger the submit
	public static void requestSubmitPassword(SetPasswordActivity activity)
	{
		activity.checkAndSubmitPassword();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_set_password);

		etOldPassword = (EditText) findViewById(R.id.etOldPassword);
		etNewPassword = (EditText) findViewById(R.id.etNewPassword);

		findViewById(R.id.ivBack).setOnClickListener(new SetPasswordClickListener(this,0));
		findViewById(R.id.tvRight).setOnClickListener(new SetPasswordClickListener(this,1));
		etNewPassword.addTextChangedListener(new PasswordLengthTextWatcher(SetPasswordActivity.this));

	}

	private void checkAndSubmitPassword()
	{
		// Both fields are validated up front, but the old one is tested first: if both are
		// invalid, only the old-password toast appears.
		Boolean isValidOldPassword=Validator.isValidPassword(etOldPassword.getText().toString());
        Boolean isValidNewPassword=Validator.isValidPassword(etNewPassword.getText().toString());

		if (isValidOldPassword)
		{
			if (isValidNewPassword) 
			{
				// The request body carries the old password under "old" and the new one under
				// "password", read from the fields at submit time.
				JsonObject json = new JsonObject();
				json.addProperty("old", etOldPassword.getText().toString());
				json.addProperty("password", etNewPassword.getText().toString());
				authNet.setPassword(json, callBack);
			}
			else
			{
				// The shared warning string is prefixed with a label that says which field failed.
				UIUtils.showToast(getBaseContext(), "新密码:"+getString(R.string.warning_password));

			}
		}
		else
		{
			UIUtils.showToast(getBaseContext(), "愿密码:"+getString(R.string.warning_password));
		}


	}


	@Override
	protected void onResume() {
		super.onResume();
		// The page name must match the one passed to onPageEnd in onPause, so the two calls pair
		// up.
		MobclickAgent.onPageStart("SetPasswordActivity");
		MobclickAgent.onResume(this);
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("SetPasswordActivity");
		MobclickAgent.onPause(this);
	}

}
