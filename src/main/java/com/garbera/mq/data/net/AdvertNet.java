/*
 * Fetches app activity data with one GET to the "appActivity" path through BaseNet and passes the
 * response to the given callback. The private constructor and the Factory holder keep a single
 * shared instance.
 */
package com.garbera.mq.data.net;

import com.garbera.mq.data.net.base.BaseNet;
import com.garbera.mq.data.net.base.CallBackListener;
import com.garbera.mq.util.UrlBuilder;

public class AdvertNet {

    private AdvertNet() {
    }

    public static AdvertNet getInstance() {
        if (Factory.instance == null) {
            Factory.instance = new AdvertNet();
        }
        return Factory.instance;
    }

    public void getAdvert(CallBackListener callback) {
        String url = UrlBuilder.addPath("appActivity");
        BaseNet.getInstance().get(url, callback);
    }

    static class Factory {
        static AdvertNet instance = new AdvertNet();

        private Factory() {
        }
    }
}
