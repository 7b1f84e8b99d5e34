/*
 * Serves every request verb from a locally stored copy instead of the network. Each get, post, put
 * and delete override ignores its params and JSON body and hands only the url to getfromDb.
 * getfromDb loads the stored record keyed by that url through the inherited DAO, parses its JSON
 * with the shared Gson instance and passes the result to the listener's parse. When no stored data
 * exists, the listener instead gets a fixed object with result 2 and a no-network message.
 */
package com.garbera.mq.data.net.base;

import com.google.gson.JsonObject;
import com.garbera.mq.data.dao.MqNetdata;

public class LocalNet extends BaseNet{
    public static LocalNet localNet;

    /**
     * Creates the shared instance on the first call and returns that same object on every later
     * call.
     */
    public static LocalNet getInstance(){
        if (localNet == null){
            localNet = new LocalNet();
        }
        return localNet;
    }

    @Override
    public void get(String url, CallBackListener callBackListener, Object... params) {
        getfromDb(url,callBackListener);
    }

    @Override
    public void getWithCache(String url, CallBackListener callBackListener, Object... params) {
        getfromDb(url, callBackListener);
    }

    @Override
    public void post(String url, CallBackListener callBackListener, Object... params) {
        getfromDb(url,callBackListener);
    }

    @Override
    public void post(String url, JsonObject jo, CallBackListener callBackListener, Object... params) {
        getfromDb(url,callBackListener);
    }

    @Override
    public void delete(String url, CallBackListener callBackListener, Object... params) {
        getfromDb(url, callBackListener);
    }

    @Override
    public void put(String url, CallBackListener callBackListener, Object... params) {
        getfromDb(url, callBackListener);
    }

    @Override
    public void put(String url, JsonObject jo, CallBackListener callBackListener, Object... params) {
        getfromDb(url,callBackListener);
    }

    private void getfromDb(String url,CallBackListener callBackListener){
        try{
            // The url itself is the lookup key; a null record or a record with null json_data goes
            // to the no-network branch.
            MqNetdata netdata = getNetDao().load(url);
            JsonObject jo;
            if(netdata != null && netdata.getJson_data() != null){
                String data = netdata.getJson_data();
                jo = getGsonInstance().fromJson(data,JsonObject.class);
                // Stored data that parses to null gives no callback at all, unlike a missing
                // record.
                if(jo != null){
                    if (callBackListener != null){
                        callBackListener.parse(jo);
                    }
                }
            }else{
                String msg = "没有网络哦～";
                // Gson parses leniently here, which is why the unquoted key names are accepted.
                jo = getGsonInstance().fromJson("{result:2,message:\""+msg+"\"}", JsonObject.class);
                if(callBackListener != null){
                    callBackListener.parse(jo);
                }
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }
}
