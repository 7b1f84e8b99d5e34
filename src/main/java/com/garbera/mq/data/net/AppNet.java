/*
 * Wraps three app-level requests: a GET for the app configuration, a POST of a caller-built
 * JsonObject to "correlate", and a GET for patch information. Each result goes only to the
 * CallBackListener passed in.
 */
package com.garbera.mq.data.net;

import com.google.gson.JsonObject;
import com.garbera.mq.common.Config;
import com.garbera.mq.data.net.base.BaseNet;
import com.garbera.mq.data.net.base.CallBackListener;
import com.garbera.mq.util.UrlBuilder;

public class AppNet {

    public static AppNet getInstance() {
        if (Factory.instance == null) {
            Factory.instance = new AppNet();
        }
        return Factory.instance;
    }

    public void getAppConfig(CallBackListener taskListener) {
        String url = UrlBuilder.addPath("appconfig");
        BaseNet.getInstance().get(url, taskListener);
    }

    public void correlate(JsonObject json, CallBackListener taskListener) {
        String url = UrlBuilder.addPath("correlate");
        BaseNet.getInstance().post(url, json, taskListener);
    }

    public void getAndFixPatchInfo(String sign, CallBackListener taskListener) {
        // This URL starts from Config.PATCHURL and does not go through UrlBuilder. A sign of "abc"
        // gives PATCHURL followed by "app_fix_patch_abc.apatch?stat".
        String url = Config.PATCHURL + "app_fix_patch_" + sign +".apatch" + "?stat";
        BaseNet.getInstance().get(url, taskListener);
    }

    static class Factory {
        static AppNet instance = new AppNet();

        private Factory() {
        }
    }
}
