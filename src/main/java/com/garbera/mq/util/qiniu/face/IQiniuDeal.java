/*
 * Abstract provider of upload tokens and keys; loading bytes from a path and JPEG compression
 * default to Utils, and subclasses can override both.
 */
package com.garbera.mq.util.qiniu.face;

import android.graphics.Bitmap;

import com.garbera.mq.util.qiniu.Utils;

public abstract class IQiniuDeal {

    public abstract void onGetToken(IGetTokenCallback callback, String key);

    public abstract String getKey(String key);

    public byte[] getBytesByUri(String path) {
        return Utils.getFileBytes(path);
    }

    public byte[] compressBitmap(Bitmap image) {
        return Utils.compressBitmap(image);
    }
}
