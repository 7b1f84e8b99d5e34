package com.tencent.mm.sdk.openapi;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.modelmsg.SendAuth;
import com.tencent.mm.sdk.modelmsg.SendMessageToWX;

/**
 * Stand-in for the WeChat SDK (an outside sign-in and share service that can't be had here). A
 * request answers the way WeChat does: it starts the app's &lt;package&gt;.wxapi.WXEntryActivity
 * with the answer in its intent, which handleIntent hands to the activity's onResp. The answer is
 * "cancelled" (-2) unless a test set one through setNextResult (used once).
 */
public class WXAPIFactory {
	private static BaseResp nextResult;
	private static BaseReq lastRequest;

	/** For tests: the last request the app sent, as WeChat received it. */
	public static BaseReq lastRequest() {
		return lastRequest;
	}

	/** For tests: the answer to the next request (e.g. a SendAuth.Resp with errCode 0 and a code). */
	public static void setNextResult(BaseResp resp) {
		nextResult = resp;
	}

	public static IWXAPI createWXAPI(final Context context, String appId, boolean checkSignature) {
		return new IWXAPI() {
			@Override
			public boolean registerApp(String appId) {
				return true;
			}

			@Override
			public boolean sendReq(BaseReq req) {
				lastRequest = req;
				BaseResp resp = nextResult;
				nextResult = null;
				if (resp == null) {
					resp = req.getType() == 1 ? new SendAuth.Resp() : new SendMessageToWX.Resp();
					resp.errCode = -2;
				}
				String pkg = context.getPackageName();
				Intent answer = new Intent();
				answer.setComponent(new ComponentName(pkg, pkg + ".wxapi.WXEntryActivity"));
				answer.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				answer.putExtra("_wxapi_command_type", resp.getType());
				answer.putExtra("_wxapi_baseresp_errcode", resp.errCode);
				answer.putExtra("_wxapi_baseresp_errstr", resp.errStr);
				answer.putExtra("_wxapi_baseresp_transaction", req.transaction);
				if (resp instanceof SendAuth.Resp) {
					answer.putExtra("_wxapi_sendauth_resp_token", ((SendAuth.Resp) resp).code);
					answer.putExtra("_wxapi_sendauth_resp_state", req instanceof SendAuth.Req ? ((SendAuth.Req) req).state : null);
				}
				context.startActivity(answer);
				return true;
			}

			@Override
			public boolean handleIntent(Intent intent, IWXAPIEventHandler handler) {
				if (intent == null || !intent.hasExtra("_wxapi_command_type")) {
					return false;
				}
				BaseResp resp;
				if (intent.getIntExtra("_wxapi_command_type", 0) == 1) {
					SendAuth.Resp auth = new SendAuth.Resp();
					auth.code = intent.getStringExtra("_wxapi_sendauth_resp_token");
					auth.state = intent.getStringExtra("_wxapi_sendauth_resp_state");
					resp = auth;
				} else {
					resp = new SendMessageToWX.Resp();
				}
				resp.errCode = intent.getIntExtra("_wxapi_baseresp_errcode", -2);
				resp.errStr = intent.getStringExtra("_wxapi_baseresp_errstr");
				resp.transaction = intent.getStringExtra("_wxapi_baseresp_transaction");
				handler.onResp(resp);
				return true;
			}
		};
	}
}
