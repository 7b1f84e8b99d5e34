package com.garbera.mq.util.qiniu.face;

/**
 * Receives the upload token fetched for the given key.
 */
public interface IGetTokenCallback {

    /**
     * @param token the qiniu server auth token
     */
    public void onGetQiniuToken(String token, String key);
}
