/*
 * Requests category lists from the "categories" path through the shared BaseNet instance.
 * getCategories adds a caller-supplied query map through UrlBuilder.buildUrl, while
 * getTipCategories sends the bare path through addPath. Both deliver their results only through
 * the CallBackListener passed in.
 */
package com.garbera.mq.data.net;

import com.garbera.mq.data.net.base.BaseNet;
import com.garbera.mq.data.net.base.CallBackListener;
import com.garbera.mq.util.UrlBuilder;

import java.util.Map;

public class CategoryNet {

    private CategoryNet() {
    }

    public static CategoryNet getInstance() {
        if (Factory.instance == null) {
            Factory.instance = new CategoryNet();
        }
        return Factory.instance;
    }

    public void getCategories(Map<String, String> params,CallBackListener taskListener) {
        String url = UrlBuilder.buildUrl("categories", params);
        BaseNet.getInstance().get(url, taskListener);
    }

    public void getTipCategories(CallBackListener taskListener) {
        String url = UrlBuilder.addPath("categories");
        BaseNet.getInstance().get(url, taskListener);
    }


    public void getMissionCategories(){
    }

    static class Factory {
        static CategoryNet instance = new CategoryNet();

        private Factory() {
        }
    }
}
