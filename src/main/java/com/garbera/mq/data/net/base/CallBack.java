/*
 * Default CallBackListener that routes a server reply by its integer "result" field and shows
 * failures to the user as toasts. parse sends 1 to parseOK, 2 to parseFAILURE, 0 to parseERROR and
 * any other value to parseOther, which subclasses override to use the reply. Volley transport
 * failures arrive in handleError(VolleyError, String), which sorts them and calls the narrower
 * hooks. A 401 removes the stored login, unsets the push alias, switches the score database to
 * visitor and broadcasts a logout.
 */
package com.garbera.mq.data.net.base;

import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;
import android.widget.Toast;

import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import com.android.volley.VolleyLog;
import com.google.gson.JsonObject;
import com.garbera.mq.R;
import com.garbera.mq.common.MqApplication;
import com.garbera.mq.common.MqHelper;
import com.garbera.mq.data.datasource.TodayScoreDB;
import com.garbera.mq.util.LogUtils;
import com.garbera.mq.util.PrefManager;
import com.garbera.mq.util.UIUtils;
import com.garbera.mq.widget.toast.MqToast;
import com.xiaomi.mipush.sdk.MiPushClient;

public class CallBack implements CallBackListener{
	public static final String CallBackLog = "HttpNet";

	public CallBack()
	{
		
	}
	
	@Override
	public void parse(JsonObject jsonobj){
		// A null reply or one without "result" is handled like result 0, so parseERROR must accept
		// a null argument.
		if(jsonobj!=null && jsonobj.has("result"))
		{
			// For example, {"result":3} reaches parseOther with res 3.
			int result = jsonobj.get("result").getAsInt();
			if(result == 1){
				parseOK(jsonobj);
			}else if(result == 2){
				parseFAILURE(jsonobj);
			}else if(result == 0){
				parseERROR(jsonobj);
			}else{
				parseOther(result,jsonobj);
			}
		}else
		{
			parseERROR(jsonobj);
		}
	}

	@Override
	public void parseOK(JsonObject jsonobj) {
		
	}
	
	@Override
	public void parseOther(int res,JsonObject jsonobj) 
	{
		
	}
	
	@Override
	public void parseERROR(JsonObject jsonobj){
		// The no-argument handleError hook runs before any toast. The toast appears only when
		// "message" is a JSON primitive, so a message that is an object or an array shows nothing.
		handleError();
		if(jsonobj!=null&&jsonobj.get("message")!=null&&jsonobj.get("message").isJsonPrimitive())
		{
			String strMsg=jsonobj.get("message").getAsString();
			UIUtils.showToast(MqApplication.getInstance().getBaseContext(), strMsg);
		}
	}

	@Override
	public void parseFAILURE(JsonObject jsonobj) {
		handleError();
		if(jsonobj!=null&&jsonobj.get("message")!=null&&jsonobj.get("message").isJsonPrimitive())
		{
			String strMsg=jsonobj.get("message").getAsString();
			UIUtils.showToast(MqApplication.getInstance().getBaseContext(), strMsg);
		}

	}
	
	@Override
	public void handleError(VolleyError error,String surl) {
		// The checks run in a fixed order. A TimeoutError is tested first. A missing
		// networkResponse, meaning the server sent no reply, is tested before statusCode is read,
		// because reading it would otherwise throw. Every branch except 401 also shows the generic
		// network-error toast.
		handleError();
		LogUtils.LOGE(CallBackLog, "url:"+surl);
		if (error instanceof TimeoutError) {
			handleNetError(surl);
			handleErrorTimeout();
		} else if(error.networkResponse == null){
			handleNetError(surl);
			handleErrorWithoutNet();
		} else if(error.networkResponse.statusCode == 401){
			handleError401();
		} else if(error.networkResponse.statusCode == 404){
			handleNetError(surl);
			handleError404();
		} else{
			handleNetError(surl);
			handleErrorOthers();
		}
		// Logging runs after the hooks, so the stack trace and message are recorded whichever
		// branch was taken.
		error.printStackTrace();
		if(error.getMessage()!=null){
			VolleyLog.e(CallBackLog,surl+","+error.getMessage());
			LogUtils.LOGE(CallBackLog,surl+","+error.getMessage());
		}
	}

	@Override
	public void handleError404() {
		LogUtils.LOGE(CallBackLog, "返回404");
		MqToast.makeText(MqApplication.getInstance().getBaseContext(), "404", Toast.LENGTH_LONG).show();
	}

	@Override
	public void handleError401() {
		LogUtils.LOGE(CallBackLog, "返回401");
		// The three preference keys and the push alias are cleared before the broadcast, so
		// receivers of action_user_logout already see the user logged out.
		PrefManager.getInstance().remove("user");
		PrefManager.getInstance().remove("token");
		PrefManager.getInstance().remove("avatar");
		MiPushClient.unsetAlias(MqApplication.getInstance().getBaseContext(), MqHelper.getUserId(), null);
		TodayScoreDB.loginoutAsVisitor();//用户登出
		LocalBroadcastManager.getInstance(MqApplication.getInstance().getBaseContext())
							.sendBroadcast(new Intent("action_user_logout"));
	}

	@Override
	public void handleErrorWithoutNet() {
		LogUtils.LOGE(CallBackLog, "没网络");
	}

	@Override
	public void handleErrorTimeout() {
		LogUtils.LOGE(CallBackLog, "请求超时了。TimeoutError。");
	}

	@Override
	public void handleErrorOthers() {
		return;
	}

	@Override
	public void handleNetError(String surl) {
		// Called for every Volley failure except a 401.
		UIUtils.showToast(MqApplication.getInstance().getBaseContext(),
				R.string.code_net_error);
	}

	@Override
	public void handleError() {
		
	}

}
