package unnamed;

import android.util.Log;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.garbera.mq.view.activity.jiuyao.Mq91Widget;

/**
 * A failed tip request only logs; the widget keeps the tips it shows.
 */
public class TipErrorListener implements Response.ErrorListener {

	final Mq91Widget widget;

	public TipErrorListener(Mq91Widget widget) {
		this.widget = widget;
	}

	@Override
	public void onErrorResponse(VolleyError error) {
		Log.e("Mq91Widget", "request error: " + error);
	}
}
