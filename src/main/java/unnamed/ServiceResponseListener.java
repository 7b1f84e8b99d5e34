/*
 * Passes a Volley success response on to a CallBack: the response is cast to a JsonObject, logged
 * under BaseNet and handed to the callback's parse. Exceptions thrown while logging or parsing
 * inside parseResponse are caught and logged with an Error prefix, so they do not propagate to the
 * caller.
 */
package unnamed;

import android.util.Log;

import com.google.gson.JsonObject;
import com.garbera.mq.data.net.base.CallBack;
import com.garbera.mq.service.UmengFBPushIntentService;
import com.garbera.mq.util.LogUtils;

public class ServiceResponseListener
    implements com.android.volley.Response.Listener {

    public ServiceResponseListener(UmengFBPushIntentService umengfbpushintentservice, CallBack callBack)
    {
        super();
        service = umengfbpushintentservice;
        callback = callBack;
    }

    @Override
    public void onResponse(Object response)
    {
        // The cast runs outside the try block, so a response that is not a JsonObject throws here
        // instead of being logged.
        parseResponse((JsonObject)response);
    }

    public void parseResponse(JsonObject jsonobject)
    {
        try
        {
            LogUtils.LOGI("BaseNet", "HttpNetResponse Success...system/notices/suggest");
            LogUtils.LOGI("BaseNet", (new StringBuilder()).append("response:").append(jsonobject.toString()).toString());
            // A null response throws at the toString call above, before the callback is reached,
            // and the NullPointerException branch logs it.
            callback.parse(jsonobject);
            return;
        }
        catch (NullPointerException nullpointerexception)
        {
            Log.e("BaseNet", (new StringBuilder()).append("Error").append(nullpointerexception.getMessage()).toString());
            return;
        }
        catch (Exception exception)
        {
            Log.e("BaseNet", (new StringBuilder()).append("Error").append(exception.getMessage()).toString());
        }
    }

    final CallBack callback;
    final UmengFBPushIntentService service;
}
