/*
 * Drives a home-screen widget that lists tips fetched from a server. Inflation wires a ListView
 * over a shared tips list and attaches click listeners to the random and today panels; the host's
 * onLoad stores the widget id in the "config" preferences and triggers a first fetch of today's
 * tips. Each fetch builds a fresh callback, wraps it in a response listener and queues a GET on a
 * lazily created Volley queue. The listener and callback classes live elsewhere and reach the
 * list, adapter, context, Gson and time format through the static accessors. A receiver registered
 * while attached listens for the time tick and the two refresh actions.
 */
package com.garbera.mq.view.activity.jiuyao;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.android.volley.AuthFailureError;
import com.android.volley.Request.Method;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.toolbox.Volley;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.garbera.mq.R;
import com.garbera.mq.common.Config;
import com.garbera.mq.data.model.Tip;
import com.garbera.mq.data.net.base.CallBack;
import com.garbera.mq.data.net.request.MqRequest;
import com.garbera.mq.view.adapter.jiuyao.JiuYaoTipAdapter;
import com.nd.android.pandahome.widget.listener.PandaWidgetListener;
import com.nd.android.pandahome.widget.util.SharedPreferencesTool;
import com.nd.android.pandahome.widget.view.WidgetCommonBackground;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;

import unnamed.TimeTickReceiver;
import unnamed.TipCallBack;
import unnamed.TipErrorListener;
import unnamed.TipItemClickListener;
import unnamed.TipResponseListener;
import unnamed.RandomLayoutClickListener;
import unnamed.TodayLayoutClickListener;

public class Mq91Widget extends WidgetCommonBackground implements View.OnLongClickListener ,PandaWidgetListener{

	private Context context;
    /**
     * The adapter is built over this same list object, so changes made through getTips appear in
     * the ListView once the adapter is notified.
     */
    private ArrayList<Tip> tips = new ArrayList<Tip>();
	private JiuYaoTipAdapter adapter;
	private ListView listView;
	private RelativeLayout randomLayout, todayLayout;
	public final static String SERVERURL = Config.WIDGET_SERVERURL;
	private Volley volley;
	private RequestQueue requestQueue;
	private Gson gson = new Gson();
	private TimeTickReceiver timeTickReceiver;
	/**
	 * These values match the literals registered in onAttachedToWindow, so broadcasts sent with
	 * these constants reach the receiver.
	 */
	public final static String ACTION_REFRESH_WIDGET_GET_RANDOM = "action_refresh_widget_get_random";
	public final static String ACTION_REFRESH_WIDGET_LOAD_TODAY = "action_refresh_widget_load_today";
	/**
	 * A 24-hour hour:minute pattern, for example 09:05 or 21:30, shared through getTimeFormat.
	 */
	private SimpleDateFormat timeFormat = new SimpleDateFormat("HH:mm");
	private int widgetId;
	
	// Accessors used by the listener and callback classes.
	public static ArrayList<Tip> getTips(Mq91Widget widget) {
		return widget.tips;
	}

	public static JiuYaoTipAdapter getAdapter(Mq91Widget widget) {
		return widget.adapter;
	}

	public static Context getWidgetContext(Mq91Widget widget) {
		return widget.context;
	}

	public static Gson getGson(Mq91Widget widget) {
		return widget.gson;
	}

	public static SimpleDateFormat getTimeFormat(Mq91Widget widget) {
		return widget.timeFormat;
	}

	/**
	 * Lets outside listeners start a fetch: "1" requests today's tips, and any other non-null
	 * value requests plain random tips.
	 */
	public static void callRequestTips(Mq91Widget widget, String isToday) {
		widget.requestTips(isToday);
	}

	public Mq91Widget(Context context) {
		super(context);
		this.context = context;
		// Both constructors create the "config" preferences so onLoad can later write the widget
		// id into them.
		SharedPreferencesTool.createSharedPreferences(context, "config");
	}

	public Mq91Widget(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		SharedPreferencesTool.createSharedPreferences(context, "config");
	}

	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		// A new receiver is created and registered on each attach; onDetachedFromWindow
		// unregisters it with the same context.
		timeTickReceiver = new TimeTickReceiver(this);
		IntentFilter filter = new IntentFilter();
		filter.addAction("action_refresh_widget_get_random");
		filter.addAction("action_refresh_widget_load_today");
		filter.addAction("android.intent.action.TIME_TICK");
		this.context.registerReceiver(timeTickReceiver, filter);
		Log.e("Mq91Widget", "onAttachedToWindow...");
	}

	@Override
	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		if (timeTickReceiver != null) {
			this.context.unregisterReceiver(timeTickReceiver);
		}
		Log.e("Mq91Widget", "onDetachedFromWindow...");
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		// If any view lookup throws, the exception is printed and the fields after it stay null,
		// along with their listeners.
		try {
			Log.e("Mq91Widget", "onFinishInflate...");
			adapter = new JiuYaoTipAdapter(context, 0,tips);
			listView = (ListView) (findViewById(R.id.jiuyao_lv));
			listView.setAdapter(adapter);
			listView.setOnLongClickListener(this);
			listView.setOnItemClickListener(new TipItemClickListener(Mq91Widget.this));
			randomLayout = (RelativeLayout) (findViewById(R.id.random_layout));
			randomLayout.setOnLongClickListener(this);
			randomLayout.setOnClickListener(new RandomLayoutClickListener(Mq91Widget.this));
			todayLayout = (RelativeLayout) (findViewById(R.id.today_layout));
			todayLayout.setOnLongClickListener(this);
			todayLayout.setOnClickListener(new TodayLayoutClickListener(Mq91Widget.this));
			
		} catch (Exception localException) {
			localException.printStackTrace();
		}
	}

	@Override
	public boolean onLongClick(View arg0) {
		// Long presses are passed to the parent view; when detached (no parent) it returns false
		// and the press is not consumed.
		if (getParent() != null)
			return ((View) getParent()).performLongClick();
		return false;
	}

	@Override
	public void onLoad(int widgetId) {
		Log.e("Mq91Widget", "onLoad...");
		this.widgetId = widgetId;
		// Saves the id under "widgetId" in "config"; the boolean returned by the write is only
		// logged.
		boolean result = SharedPreferencesTool.putInt(context, "config", "widgetId", this.widgetId);
		Log.e("Mq91Widget", "onLoad...putInt widgetId=" + this.widgetId + "...result=" + result);
		loadTodayTips(widgetId);
	}

    @Override
    public void onDestory(int widgetId) {
        Log.e("Mq91Widget", "onDestory...");
        releaseWidget(widgetId);
    }

	private void loadTodayTips(int widgetId) {
		// The widgetId argument is not used; this always requests today's tips.
		requestTips("1");
	}

	private void requestTips(String isToday) {
		CallBack callBack = this.createCallBack();
		this.sendRequest(isToday, callBack);
	}

	public Response.ErrorListener errorListener = new TipErrorListener(Mq91Widget.this);
	void sendRequest(String isToady, CallBack callBack) {
		String url = "";
		// Example: "1" yields SERVERURL + "tips/desktop/random?isToday=1", and "0" yields
		// SERVERURL + "tips/desktop/random"; a null value throws at equals.
		if (isToady.equals("1")) {
			url = SERVERURL + "tips/desktop/random?isToday=1";
		} else {
			url = SERVERURL + "tips/desktop/random";
		}

		Log.e("Mq91Widget", "request: " + url);
		MqRequest request = new MqRequest(Method.GET, url, null, this.listenerGenerator(callBack), errorListener, false);

		try {
			// The header goes into the map returned by getHeaders; Volley declares
			// AuthFailureError on that method, and here it is only printed.
			request.getHeaders().put("User-Agent", "AppClient Android/2.0");
		} catch (AuthFailureError e) {
			e.printStackTrace();
		}

		// The queue is built on the first request and reused; releaseWidget stops it and clears
		// it, so the next request builds a new one.
		if (requestQueue == null) {
			volley = new Volley();
			requestQueue = volley.newRequestQueue(context);
		}
		requestQueue.add(request);

	}

	public Response.Listener<JsonObject> listenerGenerator(final CallBack callBack) {
		return new TipResponseListener(Mq91Widget.this,callBack);
	}

	private CallBack createCallBack() {
		return new TipCallBack(Mq91Widget.this);
	}

	private void releaseWidget(int widgetId) {
		// Stopping the queue halts its dispatchers; the widgetId argument is not used.
		if (requestQueue != null) {
			requestQueue.stop();
			requestQueue = null;
		}
	}

	@Override
	protected void applyTheme(Intent themeIntent) {
		super.applyTheme(themeIntent);
		String id = themeIntent.getStringExtra("themeid");
		// Any themeid other than "0", including a missing extra, builds the skin directory path as
		// skinPath + "/widget/".
		if (!"0".equals(id)) {
			String themepkg = themeIntent.getStringExtra("skinPath");
			String mSkinPath = themepkg + "/widget/";
			if (new File(mSkinPath).exists()) {
			}

		}

		
	}

}
