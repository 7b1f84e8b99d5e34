/*
 * Fetches app recommendations and sends GET requests to ad URLs, both through the shared BaseNet
 * instance.
 */
package com.garbera.mq.data.net;

import com.garbera.mq.data.net.base.BaseNet;
import com.garbera.mq.data.net.base.CallBack;
import com.garbera.mq.data.net.base.CallBackListener;
import com.garbera.mq.util.UrlBuilder;

import java.util.Map;

public class AppRecommendNet {

    private AppRecommendNet() {
    }

    public static AppRecommendNet getInstance() {
        if (Factory.instance == null) {
            Factory.instance = new AppRecommendNet();
        }
        return Factory.instance;
    }

    public void getAppRecommend(Map<String, String> querys, CallBackListener taskListener) {
        // The caller's map becomes the query for the "app" path through UrlBuilder.buildUrl.
        String url = UrlBuilder.buildUrl("app", querys);
        BaseNet.getInstance().get(url, taskListener);
    }

    /**
     * The URL is used exactly as given, without UrlBuilder. A new default CallBack receives the
     * response, so the caller gets nothing back.
     */
    public void getAppRecommendAdurls(String url) {
        BaseNet.getInstance().get(url, new CallBack());
    }

    static class Factory {
        static AppRecommendNet instance = new AppRecommendNet();

        private Factory() {
        }
    }
}
