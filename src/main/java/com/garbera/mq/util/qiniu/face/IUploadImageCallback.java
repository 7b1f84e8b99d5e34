package com.garbera.mq.util.qiniu.face;

import java.util.ArrayList;

/**
 * onSuccess also fires with an empty list when there is nothing to upload. onCancel fires from
 * cancelUpload.
 */
public interface IUploadImageCallback {
    
    public void onCancel();

    /**
     * update success
     * 
     * @param uris
     *            uri list of Qiniu Server
     */
    public void onSuccess(ArrayList<String> uris);

    /**
     * update failed
     * 
     * @param message
     *            error message
     */
    public void onFail(String message);

}
