/*
 * Handles the splash reply for BackgroundService. On result 1 it flattens message.splash through
 * SplashJsonHelper, parses that with the service's Gson into the static BackgroundService.splash,
 * and starts an image load when the photo is not already stored. Any other result leaves the
 * current splash untouched.
 */
package unnamed;

import com.google.gson.JsonObject;
import com.garbera.mq.data.dao.MqImage;
import com.garbera.mq.data.datasource.MqImagesDB;
import com.garbera.mq.data.helper.SplashJsonHelper;
import com.garbera.mq.data.model.Splash;
import com.garbera.mq.data.net.base.CallBack;
import com.garbera.mq.service.BackgroundService;
import com.nostra13.universalimageloader.core.ImageLoader;

public class SplashCallBack extends CallBack {

    public SplashCallBack(BackgroundService backgroundservice)
    {
        super();
        service = backgroundservice;
    }

    @Override
    public void parse(JsonObject jobject)
    {
        int result;
        result = jobject.get("result").getAsInt();
        if (result == 1)
        {
            // When result is 1, both message and message.splash must be JSON objects; a missing
            // key makes the getAsJsonObject call act on null and throw.
            JsonObject splashInfo = SplashJsonHelper.nestedSplashPhoto(jobject.get("message").getAsJsonObject().get("splash").getAsJsonObject());

            // A null result or an empty object, which serializes as {}, means there is no splash,
            // so the previous static value stays.
            if ((splashInfo != null) && (!splashInfo.toString().equals("{}")))
            {
                BackgroundService.splash = BackgroundService.getGson(service).fromJson(splashInfo, Splash.class);
                // Download the splash photo only when it is not cached locally yet
                MqImage splashPhoto = MqImagesDB.getMqImageWithoutUUID(BackgroundService.splash.getPhoto_url());
                if (splashPhoto == null || splashPhoto.getByteBitmap() == null)
                {
                    // The load listener is given this callback as its owner.
                    ImageLoader.getInstance().loadImage(BackgroundService.splash.getPhoto_url(), new SplashImageLoadListener(this));
                }
            }
        }
    }

    final BackgroundService service;
}
