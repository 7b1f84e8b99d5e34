/*
 * Builds request URLs for the user's addresses and for the province, city and county lists, then
 * hands each one to the shared BaseNet instance. Results reach the caller only through the
 * CallBackListener passed in. Reads use GET, while the three write methods post a JsonObject that
 * the caller builds, so the body's fields are the caller's concern.
 */
package com.garbera.mq.data.net;

import com.google.gson.JsonObject;
import com.garbera.mq.data.net.base.BaseNet;
import com.garbera.mq.data.net.base.CallBackListener;
import com.garbera.mq.util.UrlBuilder;

public class AddressNet {

    /**
     * Factory.instance is created eagerly when Factory is first loaded, so the null branch runs
     * only if that field has been set to null.
     */
    public static AddressNet getInstance() {
        if (Factory.instance == null) {
            Factory.instance = new AddressNet();
        }
        return Factory.instance;
    }

    public void getAddressList(CallBackListener taskListener) {
        String url = UrlBuilder.addPath("userAddress");
        BaseNet.getInstance().get(url, taskListener);
    }

    public void getProvinceList(CallBackListener taskListener) {
        String url = UrlBuilder.addPath("province");
        BaseNet.getInstance().get(url, taskListener);
    }

    public void getCityList(String repoId,CallBackListener taskListener) {
        // The id is joined into the path as given, so "12" gives "province/12/city"; an id
        // containing "/" or characters that need escaping would change the path.
        String url = UrlBuilder.addPath("province/" + repoId + "/city");
        BaseNet.getInstance().get(url, taskListener);
    }

    public void getCountyList(String repoId, CallBackListener taskListener) {
        String url = UrlBuilder.addPath("city/" + repoId + "/county");
        BaseNet.getInstance().get(url, taskListener);
    }

    public void setOrAddAddress(JsonObject tmpData, CallBackListener taskListener) {
        String url = UrlBuilder.addPath("userAddress");
        BaseNet.getInstance().post(url, tmpData, taskListener);
    }

    public void setDefaultAddress(JsonObject tmpData, CallBackListener taskListener) {
        String url = UrlBuilder.addPath("userAddress/default");
        BaseNet.getInstance().post(url, tmpData, taskListener);
    }

    public void deleteAddress(JsonObject tmpData, CallBackListener taskListener) {
        String url = UrlBuilder.addPath("userAddress/delete");
        BaseNet.getInstance().post(url, tmpData, taskListener);
    }

    static class Factory {
        static AddressNet instance = new AddressNet();

        private Factory() {
        }
    }
}
