/*
 * On the reply to a feedback push request, runs the base CallBack parsing. When result is 1, it
 * starts BackgroundService with the int extra command set to 2, using the push service's context.
 */
package unnamed;

import android.content.Intent;

import com.google.gson.JsonObject;
import com.garbera.mq.data.net.base.CallBack;
import com.garbera.mq.service.BackgroundService;
import com.garbera.mq.service.UmengFBPushIntentService;

public class FeedbackPushCallBack extends CallBack {

    public FeedbackPushCallBack(UmengFBPushIntentService umengfbpushintentservice)
    {
        super();
        service = umengfbpushintentservice;
    }

    @Override
    public void parse(JsonObject jobject)
    {
        super.parse(jobject);
        // Any other result only reaches the log line to standard output, and the base parse has
        // already run on every reply.
        if (jobject.get("result").getAsInt() == 1)
        {
            Intent intent = new Intent(UmengFBPushIntentService.getContext(service), BackgroundService.class);
            intent.putExtra("command", 2);
            service.startService(intent);
        }
        System.out.println("UmengFBPushIntentService  setMessage CallBack");
    }

    final UmengFBPushIntentService service;
}
