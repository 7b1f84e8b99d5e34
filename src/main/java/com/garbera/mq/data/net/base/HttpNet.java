/*
 * Volley-backed BaseNet, kept as a lazily created static singleton. Each request method builds an
 * MqRequest from its HTTP method, an optional JSON body and the extra params. It adds a User-Agent
 * header carrying the app version, applies a 30-second retry policy with zero retries and adds the
 * request to the application's request queue. The GET variants also append the device type and OS
 * release to the header. Replies go to the listener's parse and failures go to its handleError.
 * getWithCache also saves the URL and raw reply in the netdata table.
 */
package com.garbera.mq.data.net.base;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response.ErrorListener;
import com.android.volley.Response.Listener;
import com.android.volley.RetryPolicy;
import com.android.volley.VolleyError;
import com.google.gson.JsonObject;
import com.garbera.mq.common.MqApplication;
import com.garbera.mq.data.dao.MqNetdata;
import com.garbera.mq.data.net.request.MqRequest;
import com.garbera.mq.util.InfoUtils;
import com.garbera.mq.util.LogUtils;

public class HttpNet extends BaseNet{

	public static final String BaseNetTag = "HttpNet";
	/**
	 * In milliseconds: 30 * 1000 gives the 30-second socket timeout used by the retry policy.
	 */
	public final static int socketTimeout = 30 * 1000;

	public static HttpNet httpNet;
	/**
	 * The first call creates the instance, and later calls return that same object.
	 */
	public static HttpNet getInstance(){
		if(httpNet==null)
			httpNet=new HttpNet();
		return httpNet;
	}

	public HttpNet() {
		// policy is an instance field, so it is still null when the constructor runs. Each HttpNet
		// therefore gets its own policy with a 30000 ms timeout, 0 retries and a backoff
		// multiplier of 0.
		if(policy == null)
			policy = new DefaultRetryPolicy(socketTimeout, 0, 0f );
	}

	private RetryPolicy policy;
	private static String Version;
	private static String DeviceInfo = "";
	/**
	 * Runs once when the class loads and reads package info and the device type through
	 * MqApplication, so the application must already exist. For device type M on release 9,
	 * DeviceInfo becomes " (M;9;)".
	 */
	static
	{
		Version = getVersionName();
		DeviceInfo = " ("+InfoUtils.getMtype(MqApplication.getInstance().getBaseContext())
				          +";"+Build.VERSION.RELEASE+";"+")";
	}
	private static String getVersionName()
	{
		PackageManager manager =
				MqApplication.getInstance().getPackageManager();
		PackageInfo info = null;
		try {
			info = manager.getPackageInfo(
					MqApplication.getInstance().getPackageName(), 0);
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}

		return info.versionName;
	}

	@Override
	public void get(String surl,CallBackListener listener,Object... params) {
		MqRequest request = new MqRequest(Request.Method.GET, surl, null,
				listenerGenerator(surl, listener, false), listenerError(listener, surl),true,params);
		LogUtils.LOGE(BaseNetTag,"HttpNetRequest:"+(surl==null?"":surl));
		try {
			// An AuthFailureError from getHeaders is only printed, and the request is still
			// queued.
			request.getHeaders().put("User-Agent", "GarbeRa Android/" + Version + DeviceInfo);
		} catch (AuthFailureError e) {
			e.printStackTrace();
		}
		request.setRetryPolicy(policy);
		MqApplication.getInstance().getRequestQueue().add(request);
		}

	@Override
	public void getWithCache(String surl, CallBackListener listener, Object... params) {
		MqRequest request = new MqRequest(Request.Method.GET, surl, null,
				listenerGenerator(surl, listener, true), listenerError(listener, surl),true,params);
		LogUtils.LOGE(BaseNetTag,"HttpNetRequest:"+(surl==null?"":surl));
		try {
			request.getHeaders().put("User-Agent", "GarbeRa Android/" + Version + DeviceInfo);
		} catch (AuthFailureError e) {
			e.printStackTrace();
		}
		request.setRetryPolicy(policy);
		MqApplication.getInstance().getRequestQueue().add(request);
	}

	@Override
	public void post(String surl,CallBackListener listener,Object... params) {
		MqRequest request = new MqRequest(Request.Method.POST, surl, null,
				listenerGenerator(surl, listener, false), listenerError(listener, surl),true,params);
		LogUtils.LOGE(BaseNetTag,"HttpNetRequest:"+(surl==null?"":surl));
		try {
			// Requests other than GET send the version without DeviceInfo.
			request.getHeaders().put("User-Agent", "GarbeRa Android/" + Version);
		} catch (AuthFailureError e) {
			e.printStackTrace();
		}
		request.setRetryPolicy(policy);
		MqApplication.getInstance().getRequestQueue().add(request);
	}

	@Override
	public void post(String surl, JsonObject param,CallBackListener listener,Object... params) {
		MqRequest request = new MqRequest(Request.Method.POST, surl, param,
				listenerGenerator(surl, listener, false), listenerError(listener, surl),true,params);
		try {
			request.getHeaders().put("User-Agent", "GarbeRa Android/" + Version);
		} catch (AuthFailureError e) {
			e.printStackTrace();
		}
		request.setRetryPolicy(policy);
		MqApplication.getInstance().getRequestQueue().add(request);
		// Logged after the request is queued, and at info level, with the JSON body text included.
		LogUtils.LOGI(BaseNetTag,"HttpNetRequest:"+(surl==null?"":surl)+"_param:"+(param==null?"":param.toString()));
	}

	@Override
	public void delete(String surl,CallBackListener listener, Object... params) {
		MqRequest request = new MqRequest(Request.Method.DELETE, surl, null,
				listenerGenerator(surl, listener, false), listenerError(listener, surl),true,params);
		try {
			request.getHeaders().put("User-Agent", "GarbeRa Android/" + Version);
		} catch (AuthFailureError e) {
			e.printStackTrace();
		}
		request.setRetryPolicy(policy);
		MqApplication.getInstance().getRequestQueue().add(request);
		LogUtils.LOGI(BaseNetTag,"HttpNetRequest:"+surl);
	}

	@Override
	public void put(String surl,CallBackListener listener,Object... params) {
		MqRequest request = new MqRequest(Request.Method.PUT, surl, null,
				listenerGenerator(surl, listener, false), listenerError(listener, surl),true,params);
		try {
			request.getHeaders().put("User-Agent", "GarbeRa Android/" + Version);
		} catch (AuthFailureError e) {
			e.printStackTrace();
		}
		request.setRetryPolicy(policy);
		MqApplication.getInstance().getRequestQueue().add(request);
		LogUtils.LOGI(BaseNetTag, "HttpNetRequest:" + surl);
	}

	@Override
	public void put(String surl, JsonObject params,CallBackListener listener,Object... responseparams) {
		MqRequest request = new MqRequest(Request.Method.PUT, surl, params,
				listenerGenerator(surl, listener, false), listenerError(listener, surl),true,responseparams);
		try {
			request.getHeaders().put("User-Agent", "GarbeRa Android/" + Version);
		} catch (AuthFailureError e) {
			e.printStackTrace();
		}
		request.setRetryPolicy(policy);
		MqApplication.getInstance().getRequestQueue().add(request);
		LogUtils.LOGI(BaseNetTag, "HttpNetRequest:" + (surl==null?"":surl)+"_param:"+(params==null?"":params.toString()));
	}

	public ErrorListener listenerError(
			final CallBackListener listener, final String url) {
		ErrorListener errorListener = new ErrorListener() {

			@Override
			public void onErrorResponse(VolleyError error) {
				try {
				// A null error or a null listener is ignored. Exceptions thrown inside the
				// listener's handlers are caught and printed, so they do not propagate into
				// Volley's delivery.
				if (error!=null&&listener != null) {
					listener.handleError(error,url);
				}
				}catch(Exception ex){
					ex.printStackTrace();
				}
			}
		};
		return errorListener;
	}

	public Listener<JsonObject> listenerGenerator(final String url,final CallBackListener listener, final boolean needCache) {
		Listener<JsonObject> netListener = new Listener<JsonObject>() {

			@Override
			public void onResponse(JsonObject response) {
				// The listener always sees the reply first, and caching happens only afterwards.
				if(listener!=null)
					listener.parse(response);
				//是否需要缓存 不需要缓存可以减少io访问
				if(!(needCache && response.get("message")!= null && !response.get("message").isJsonNull() && !response.get("message").toString().equals("{}")))
					return;
				// Reached only when needCache is true and "message" is present, is not JSON null
				// and is not an empty object. For example, {"result":1,"message":{}} is not
				// stored. The URL and the reply's full JSON text are written with insertOrReplace.
				MqNetdata data = new MqNetdata(url,
						response.toString());
				getNetDao().insertOrReplace(data);
			}
		};
		return netListener;
	}

}
