/*
 * Routes replies and sorts errors the same way as CallBack, but shows no toasts. parseERROR and
 * parseFAILURE only call handleError(), handleNetError does nothing and a 404 is only logged. A
 * 401 still removes the stored user, token and avatar, unsets the push alias and broadcasts
 * action_user_logout, but it does not touch the today-score database. Subclasses override parseOK
 * and the other hooks to act on the reply.
 */
package com.garbera.mq.data.net.base;

import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;

import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import com.android.volley.VolleyLog;
import com.google.gson.JsonObject;
import com.garbera.mq.common.MqApplication;
import com.garbera.mq.common.MqHelper;
import com.garbera.mq.util.LogUtils;
import com.garbera.mq.util.PrefManager;
import com.xiaomi.mipush.sdk.MiPushClient;

public class CallbackNotToast implements CallBackListener{
	public static final String CallBackLog = "HttpNet";

	@Override
	public void parse(JsonObject jsonobj){
		// A null reply or a missing "result" goes to parseERROR. The values 1, 2 and 0 map to OK,
		// FAILURE and ERROR, and any other value goes to parseOther.
		if(jsonobj!=null && jsonobj.has("result"))
		{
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
		handleError();
	}

	@Override
	public void parseFAILURE(JsonObject jsonobj) {
		handleError();
	}
	
	@Override
	public void handleError(VolleyError error,String surl) {
		handleError();
		LogUtils.LOGE(CallBackLog, "url:"+surl);
		// TimeoutError is checked before networkResponse, and a null networkResponse is checked
		// before statusCode is read. Because handleNetError is empty here, the branches differ
		// only in which hook they call.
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
		error.printStackTrace();
		if(error.getMessage()!=null){
			VolleyLog.e(CallBackLog,surl+","+error.getMessage());
			LogUtils.LOGE(CallBackLog,surl+","+error.getMessage());
		}
	}

	@Override
	public void handleError404() {
		LogUtils.LOGE(CallBackLog, "返回404");
	}

	@Override
	public void handleError401() {
		LogUtils.LOGE(CallBackLog, "返回401");
		PrefManager.getInstance().remove("user");
		PrefManager.getInstance().remove("token");
		PrefManager.getInstance().remove("avatar");
		MiPushClient.unsetAlias(MqApplication.getInstance().getBaseContext(), MqHelper.getUserId(), null);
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

	}

	@Override
	public void handleError() {
		
	}
}
