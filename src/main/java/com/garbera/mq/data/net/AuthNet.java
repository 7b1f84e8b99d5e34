/*
 * Covers account requests: login, registration, logout, account and nickname checks, password
 * reset and recovery, third-party login, activation, profile updates, captchas, upload tokens and
 * account binding. Almost every method builds a path with UrlBuilder and posts a caller-built
 * JsonObject through BaseNet, so the body's field names are up to the caller. logout and
 * getUploadToken use GET instead. forget alone skips BaseNet and queues its own MqRequest. Results
 * come back only through the CallBackListener passed in.
 */
package com.garbera.mq.data.net;

import com.android.volley.DefaultRetryPolicy;
import com.google.gson.JsonObject;
import com.garbera.mq.common.MqApplication;
import com.garbera.mq.data.net.base.BaseNet;
import com.garbera.mq.data.net.base.CallBackListener;
import com.garbera.mq.data.net.base.HttpNet;
import com.garbera.mq.data.net.request.MqRequest;
import com.garbera.mq.util.StringUtil;
import com.garbera.mq.util.UrlBuilder;

import java.util.HashMap;
import java.util.Map;

public class AuthNet {

    private AuthNet() {
    }

    public static AuthNet getInstance() {
        if (Factory.instance == null) {
            Factory.instance = new AuthNet();
        }
        return Factory.instance;
    }

    public void login(JsonObject tmpData, CallBackListener taskListener) {
        String url = UrlBuilder.addPath("oauth/token");
        BaseNet.getInstance().post(url, tmpData, taskListener);
    }

    public void register(JsonObject tmpData, CallBackListener taskListener) {
        // register and phoneRegister post to the same "register" path, so the only difference
        // between them is what the caller puts in the JsonObject.
        String url = UrlBuilder.addPath("register");
        BaseNet.getInstance().post(url, tmpData, taskListener);
    }

    /**
     * Logout is a GET with no body, unlike the other account actions, which post JSON.
     */
    public void logout(CallBackListener taskListener) {
        String url = UrlBuilder.addPath("logout");
        BaseNet.getInstance().get(url, taskListener);
    }

    public void checkAccount(JsonObject tmpData, CallBackListener taskListener) {
        String url = UrlBuilder.addPath("checkAccount");
        BaseNet.getInstance().post(url, tmpData, taskListener);
    }

    public void checkNickname(JsonObject tmpData, CallBackListener taskListener) {
        String url = UrlBuilder.addPath("checkNickname");
        BaseNet.getInstance().post(url, tmpData, taskListener);
    }

    public void reset(JsonObject tmpData, CallBackListener taskListener) {
        String url = UrlBuilder.addPath("reset");
        BaseNet.getInstance().post(url, tmpData, taskListener);
    }

    public void forget(JsonObject tmpData, CallBackListener taskListener) {
        String url = UrlBuilder.addPath("forget");
        // This request is built directly rather than through BaseNet.post, which lets the retry
        // policy below apply to this one request. Its success and error listeners come from
        // HttpNet and are wired with the same URL and taskListener.
        MqRequest mqRequest = new MqRequest(com.android.volley.Request.Method.POST,
                url, tmpData,
                HttpNet.getInstance().listenerGenerator(url, taskListener,
                        false),
                HttpNet.getInstance().listenerError(taskListener, url)
                , true);
        // The DefaultRetryPolicy arguments are a 30000 ms initial timeout, 0 retries and a backoff
        // multiplier of 1.0. A slow or failed request is therefore tried only once before the
        // error listener is called.
        mqRequest.setRetryPolicy(new DefaultRetryPolicy(
                30000, 0, 1.0f));
        // Nothing is sent until the request is added to the application's shared request queue.
        MqApplication.getInstance().getRequestQueue().add(mqRequest);
    }

    public void thirdParty(JsonObject tmpData, CallBackListener taskListener) {
        String url = UrlBuilder.addPath("oauth/thirdParty");
        BaseNet.getInstance().post(url, tmpData, taskListener);
    }

    public void active(JsonObject tmpData, CallBackListener taskListener) {
        String url = UrlBuilder.addPath("active");
        BaseNet.getInstance().post(url, tmpData, taskListener);
    }

    public void setPassword(JsonObject tmpData, CallBackListener taskListener) {
        String url = UrlBuilder.addPath("setPassword");
        BaseNet.getInstance().post(url, tmpData, taskListener);
    }

    public void setNickName(JsonObject tmpData, CallBackListener taskListener) {
        String url = UrlBuilder.addPath("setNickName");
        BaseNet.getInstance().post(url, tmpData, taskListener);
    }


    public void setUserIcon(JsonObject tmpData, CallBackListener taskListener) {
        String url = UrlBuilder.addPath("setUserIcon");
        BaseNet.getInstance().post(url, tmpData, taskListener);
    }

    public void getUploadToken(String prefix, CallBackListener taskListener) {
        Map<String, String> params = new HashMap<String, String>();
        // The nickname parameter is added only when prefix is not empty. A prefix of "ab" gives
        // the query nickname=ab on "qn/token", while null or "" leaves the map empty when it is
        // passed to buildUrl.
        if (!StringUtil.isNullOrEmpty(prefix)){
            params.put("nickname", prefix);
        }
        String url = UrlBuilder.buildUrl("qn/token", params);
        BaseNet.getInstance().get(url, taskListener);
    }

    public void sendCaptcha(JsonObject tmpData, CallBackListener taskListener) {
        String url = UrlBuilder.addPath("verify");
        BaseNet.getInstance().post(url, tmpData, taskListener);
    }

    public void sendCaptchaForBind(JsonObject tmpData, CallBackListener taskListener) {
        // Captchas for binding go to their own path, separate from the "verify" path that
        // sendCaptcha uses.
        String url = UrlBuilder.addPath("phone/bind/verify");
        BaseNet.getInstance().post(url, tmpData, taskListener);
    }

    public void phoneRegister(JsonObject tmpData, CallBackListener taskListener) {
        String url = UrlBuilder.addPath("register");
        BaseNet.getInstance().post(url, tmpData, taskListener);
    }

    public void accountBind(JsonObject tmpData, CallBackListener taskListener) {
        String url = UrlBuilder.addPath("account/bind");
        BaseNet.getInstance().post(url, tmpData, taskListener);
    }

    public void accountUnBind(JsonObject tmpData, CallBackListener taskListener) {
        String url = UrlBuilder.addPath("account/unbind");
        BaseNet.getInstance().post(url, tmpData, taskListener);
    }

    static class Factory {
        static AuthNet instance = new AuthNet();

        private Factory() {
        }
    }
}
