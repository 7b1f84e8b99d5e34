package com.sina.weibo.sdk.api.share;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.sina.weibo.sdk.auth.AuthInfo;
import com.sina.weibo.sdk.auth.WeiboAuthListener;

/**
 * Stand-in for the Weibo share SDK (an outside share service that can't be had here). A share
 * answers the way Weibo does: it starts the app's activity that handles the action
 * ACTION_SDK_REQ_ACTIVITY with the answer in its intent, which handleWeiboResponse hands to the
 * activity. The answer is 1 (cancelled) unless a test set another code through setNextResult
 * (used once).
 */
public class WeiboShareSDK {
	private static final String ACTION_SDK_REQ_ACTIVITY = "com.sina.weibo.sdk.action.ACTION_SDK_REQ_ACTIVITY";
	private static final String EXTRA_ERR_CODE = "_weibo_resp_errcode";
	private static final String EXTRA_TRANSACTION = "_weibo_transaction";
	private static Integer nextResult;

	/** For tests: the code the next share answers (0 shared, 1 cancelled, 2 failed). */
	public static void setNextResult(int errCode) {
		nextResult = errCode;
	}

	public static IWeiboShareAPI createWeiboAPI(Context context, String appKey) {
		return new IWeiboShareAPI() {
			@Override
			public boolean registerApp() {
				return true;
			}

			@Override
			public boolean sendRequest(Activity activity, SendMultiMessageToWeiboRequest request,
					AuthInfo authInfo, String token, WeiboAuthListener authListener) {
				int code = nextResult != null ? nextResult : 1;
				nextResult = null;
				Intent answer = new Intent(ACTION_SDK_REQ_ACTIVITY);
				answer.setPackage(activity.getPackageName());
				answer.putExtra(EXTRA_ERR_CODE, code);
				answer.putExtra(EXTRA_TRANSACTION, request.transaction);
				activity.startActivity(answer);
				return true;
			}

			@Override
			public boolean handleWeiboResponse(Intent intent, IWeiboHandler.Response handler) {
				if (intent == null || !intent.hasExtra(EXTRA_ERR_CODE)) {
					return false;
				}
				BaseResponse response = new BaseResponse();
				response.errCode = intent.getIntExtra(EXTRA_ERR_CODE, 2);
				response.errMsg = response.errCode == 0 ? "" : response.errCode == 1 ? "cancelled" : "failed";
				response.transaction = intent.getStringExtra(EXTRA_TRANSACTION);
				handler.onResponse(response);
				return true;
			}
		};
	}
}
