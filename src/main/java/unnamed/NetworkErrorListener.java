/*
 * Logs Volley request failures under the BaseNet tag. A missing networkResponse gets its own line,
 * status codes 401 and 404 get one each, and any other code gets none.
 */
package unnamed;

import android.util.Log;

import com.android.volley.VolleyError;
import com.garbera.mq.service.UmengFBPushIntentService;

public class NetworkErrorListener
    implements com.android.volley.Response.ErrorListener {

    public NetworkErrorListener(UmengFBPushIntentService umengfbpushintentservice)
    {
        super();
        service = umengfbpushintentservice;
    }

    @Override
    public void onErrorResponse(VolleyError volleyerror)
    {
        if (volleyerror.networkResponse == null)
        {
            Log.e("BaseNet", "VolleyError: \u7F51\u7EDC\u4E0D\u53EF\u7528");
        } else
        if (volleyerror.networkResponse.statusCode == 401)
        {
            Log.e("BaseNet", "VolleyError: 401");
        } else
        if (volleyerror.networkResponse.statusCode == 404)
        {
            Log.e("BaseNet", "VolleyError: 404");
        }
        // This line runs after every branch, so a 401 error produces two log entries: the status
        // line and the message line.
        Log.e("BaseNet", (new StringBuilder()).append("VolleyError: ").append(volleyerror.getMessage()).toString());
    }

    final UmengFBPushIntentService service;
}
