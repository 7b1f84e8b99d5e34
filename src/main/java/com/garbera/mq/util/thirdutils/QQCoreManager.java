package com.garbera.mq.util.thirdutils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.garbera.mq.common.MqApplication;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;

import unnamed.QQLoginListener;
import unnamed.QQShareThread;
import unnamed.QQUserInfoListener;

/**
 * QQ sign-in (login, then the user's nickname and icon) and share to a QQ friend or Qzone through
 * the Tencent SDK.
 * One sign-in runs at a time; its callback and context are cleared when it ends.
 */
public class QQCoreManager {
	private static final String QQ_APP_ID = "YOUR_QQ_APP_ID";
	private static final String SCOPE = "get_user_info";

	private static QQCoreManager instance;

	private Context context;
	private ThirdAuthCallBack callback;
	private final IUiListener loginListener = new QQLoginListener(this);
	private final IUiListener userInfoListener = new QQUserInfoListener(this);

	private QQCoreManager() {
	}

	public static synchronized QQCoreManager getInstance() {
		if (instance == null)
			instance = new QQCoreManager();
		return instance;
	}

	public static ThirdAuthCallBack getCallback(QQCoreManager manager) {
		return manager.callback;
	}

	public static Context getContext(QQCoreManager manager) {
		return manager.context;
	}

	public static Tencent getTencent(QQCoreManager manager) {
		return MqApplication.tencentInstance;
	}

	public static IUiListener getUserInfoListener(QQCoreManager manager) {
		return manager.userInfoListener;
	}

	private static Tencent tencent(Context context) {
		if (MqApplication.tencentInstance == null)
			MqApplication.tencentInstance = Tencent.createInstance(QQ_APP_ID, context.getApplicationContext());
		return MqApplication.tencentInstance;
	}

	/** Starts the QQ login from the given activity; the result reaches callBack. */
	public void qqAuth(Context context, ThirdAuthCallBack callBack) {
		this.context = context;
		this.callback = callBack;
		tencent(context).login((Activity) context, SCOPE, loginListener);
	}

	/** Shares to a QQ friend when toQQ is set, else to Qzone; the result reaches the model's share callback. */
	public void share(Activity activity, ShareContentModel model, boolean toQQ) {
		this.context = activity;
		tencent(activity);
		new QQShareThread(this, model, activity, toQQ).start();
	}

	/** Hands an activity result to the SDK, which answers the pending login. */
	public void onActivityForResult(int requestCode, int resultCode, Intent data) {
		Tencent.onActivityResultData(requestCode, resultCode, data, loginListener);
	}

	public void clearContent() {
		context = null;
		callback = null;
	}
}
