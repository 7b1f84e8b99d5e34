/*
 * Bridges Volley's success path to the app's CallBack by passing each JSON response unchanged to
 * its parse method.
 */
package unnamed;

import com.android.volley.Response;
import com.google.gson.JsonObject;
import com.garbera.mq.data.net.base.CallBack;
import com.garbera.mq.view.activity.jiuyao.Mq91Widget;

/**
 * Hands the widget's tip response to its callback.
 */
public class TipResponseListener implements Response.Listener<JsonObject> {

	final Mq91Widget widget;
	final CallBack callBack;

	public TipResponseListener(Mq91Widget widget, CallBack callBack) {
		this.widget = widget;
		this.callBack = callBack;
	}

	@Override
	public void onResponse(JsonObject response) {
		// Errors never arrive here, because Volley routes them to a separate error listener.
		callBack.parse(response);
	}
}
