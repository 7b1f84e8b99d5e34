/*
 * Uploads a batch of images to Qiniu storage from file paths, bitmaps or raw bytes. Paths and
 * bitmaps are first turned into byte arrays through the static dealer, then passed to
 * updateImageByBytes, which asks the dealer for one token per image and gives each image its own
 * callback object. Static accessors that take an instance let those callback classes read and
 * change this object's private batch state. The dealer and the lazily built UploadManager are
 * static, so every instance shares them.
 */
package com.garbera.mq.util.qiniu;

import android.graphics.Bitmap;

import com.garbera.mq.common.Config;
import com.garbera.mq.util.qiniu.face.IQiniuDeal;
import com.garbera.mq.util.qiniu.face.IUploadImageCallback;
import com.qiniu.android.common.ServiceAddress;
import com.qiniu.android.common.Zone;
import com.qiniu.android.storage.Configuration;
import com.qiniu.android.storage.UpCompletionHandler;
import com.qiniu.android.storage.UploadManager;

import java.util.ArrayList;

import unnamed.ImageUploadCallback;
import unnamed.UploadTokenCallback;
import unnamed.UploadCompletionHandler;
import unnamed.UploadCallback;

public class QiniuUpload {

    private final int retryLimit = 3;

    /**
     * One manager serves every instance; it is built on demand by getUpLoadManager and set to null
     * when a batch meets a cancel.
     */
    private static UploadManager uploadManager;

    /**
     * Set only through init; it provides tokens and byte conversion for all instances.
     */
    private static IQiniuDeal dealer;

    /**
     * The callback most recently passed to any entry point; cancelUpload notifies this one.
     */
    private IUploadImageCallback callback;

    private String key;

    /**
     * Reset to 0 at the start of each byte batch and raised by the callback objects through
     * incrementFinishedCount.
     */
    private int finishedCount = 0;

    /**
     * aborted stops the request loop outright; cancelled is set by cancelUpload and checked
     * between items. updateImageByBytes clears both at the start of a batch.
     */
    private boolean aborted = false;
    private boolean cancelled = false;

    // Accessors for the upload callbacks in the unnamed package
    public static IQiniuDeal getDealer() {
        return dealer;
    }

    /** The shared manager as it is, null once a finished batch has dropped it. */
    public static UploadManager getUploadManager() {
        return uploadManager;
    }

    public static void setUploadManager(UploadManager manager) {
        uploadManager = manager;
    }

    public static boolean isCancelled(QiniuUpload upload) {
        return upload.cancelled;
    }

    public static void setAborted(QiniuUpload upload, boolean aborted) {
        upload.aborted = aborted;
    }

    public static int getFinishedCount(QiniuUpload upload) {
        return upload.finishedCount;
    }

    /**
     * A synchronized static method locks QiniuUpload.class, so increments from separate completion
     * threads don't get lost; all instances share that one lock.
     */
    public static synchronized void incrementFinishedCount(QiniuUpload upload) {
        upload.finishedCount++;
    }

    /** The image domain that uploaded keys are appended to. */
    public static String getKey(QiniuUpload upload) {
        return upload.key;
    }

    public static void setKey(QiniuUpload upload, String key) {
        upload.key = key;
    }

    /**
     * Lets outside callback classes get a completion handler bound to this upload through the
     * private factory.
     */
    public static UpCompletionHandler createProgressHandler(QiniuUpload upload, UploadCallback callback) {
        return upload.createCompletionHandler(callback);
    }

    public static void requestUploadToken(QiniuUpload upload, byte[] data, ImageUploadCallback callback, String key) {
        upload.uploadWithToken(data, callback, key);
    }

    /**
     * Call this before updateImageByUri or updateImageByBitmap, which use the dealer without a
     * null check; without a dealer, uploadWithToken does nothing.
     */
    public static void init(IQiniuDeal dealer) {
        QiniuUpload.dealer = dealer;
    }

    /**
     * Created on first use and shared by all instances. Uploads go to the upload host that
     * Config.QINIU_UPHOST names.
     */
    public static UploadManager getUpLoadManager() {
        if (uploadManager == null) {
            ServiceAddress up = new ServiceAddress(Config.QINIU_UPHOST);
            uploadManager = new UploadManager(new Configuration.Builder().zone(new Zone(up, up)).build());
        }
        return uploadManager;
    }

    /**
     * A null or empty list reports success with an empty list at once. Otherwise each path is read
     * through the dealer and then used as that image's upload key.
     */
    public void updateImageByUri(ArrayList<String> paths, IUploadImageCallback callback) {
        this.callback = callback;
        if (paths != null && paths.size() > 0) {
            // Clearing the flag here means a cancel from before this call has no effect.
            cancelled = false;
            ArrayList<byte[]> bitmapList = new ArrayList<>();
            for (String path : paths) {
                if (cancelled) {
                    break;
                }
                bitmapList.add(dealer.getBytesByUri(path));
            }
            // A cancel during the reads returns without uploading and without calling the callback
            // again.
            if (cancelled) {
                return;
            }
            updateImageByBytes(bitmapList, callback, paths);
        } else {
            if (callback != null) {
                callback.onSuccess(new ArrayList<String>());
            }
        }
    }

    /**
     * pathList must be index-aligned with bitmaps. A recycled bitmap is decoded again from the
     * same index at 194x194, and the paths become upload keys. Every input bitmap is recycled,
     * even after cancel.
     */
    public void updateImageByBitmap(ArrayList<Bitmap> bitmaps, IUploadImageCallback callback,
            ArrayList<String> pathList) {
        this.callback = callback;
        if (bitmaps != null && bitmaps.size() > 0) {
            cancelled = false;
            ArrayList<byte[]> bitmapList = new ArrayList<>();
            for (int i = 0; i < bitmaps.size(); i++) {
                Bitmap bmp = bitmaps.get(i);
                if (!cancelled) {
                    if (bmp.isRecycled()) {
                        bmp = Utils.decodeBitmapFromLocalPath(pathList.get(i), 194, 194, 0);
                    }
                    bitmapList.add(dealer.compressBitmap(bmp));
                }
                bmp.recycle();
            }
            if (cancelled) {
                return;
            }
            updateImageByBytes(bitmapList, callback, pathList);
        } else {
            if (callback != null) {
                callback.onSuccess(new ArrayList<String>());
            }
        }
    }

    /**
     * When keys is null, every image is uploaded with a null key.
     */
    public void updateImageByBytes(final ArrayList<byte[]> imageBytes,
            final IUploadImageCallback callback, final ArrayList<String> keys) {
        this.callback = callback;
        if (imageBytes != null && imageBytes.size() > 0) {
            finishedCount = 0;
            aborted = false;
            cancelled = false;
            final int size = imageBytes.size();
            // The constructor only reserves capacity, so the list is filled with nulls to give one
            // slot per image; for example, 3 images give [null, null, null].
            ArrayList<String> pathList = new ArrayList<String>(size);
            if (pathList.isEmpty()) {
                for (int i = 0; i < size; i++) {
                    pathList.add(null);
                }
            }
            for (int index = 0; index < size; index++) {
                byte[] data = imageBytes.get(index);
                // A callback can set aborted through setAborted while this loop runs, which stops
                // any further token requests.
                if (aborted) {
                    break;
                }
                if (!cancelled) {
                    // When given, keys must be at least as long as imageBytes.
                    String key = keys != null ? keys.get(index) : null;
                    uploadWithToken(data, new ImageUploadCallback(this, pathList, 
                            index, size, callback, data, key), key);
                } else if (uploadManager != null) {
                    uploadManager = null;
                }
            }
        } else {
            if (callback != null) {
                callback.onSuccess(new ArrayList<String>());
            }
        }
    }

    /**
     * The UploadTokenCallback carries the key, the data and the per-image callback forward to the
     * token request.
     */
    private void uploadWithToken(final byte[] data, final UploadCallback uploadCallback, final String key) {
        if (dealer != null) {
            dealer.onGetToken(new UploadTokenCallback(this, key, data, uploadCallback), key);
        }
    }

    /**
     * upload complete callback
     */
    private UpCompletionHandler createCompletionHandler(final UploadCallback callback) {
        return (new UploadCompletionHandler(this, callback));
    }

    /**
     * Only the flag is set, so requests already handed to the dealer are not recalled. onCancel
     * fires even when no batch is running.
     */
    public void cancelUpload() {
        cancelled = true;
        if (callback != null) {
            callback.onCancel();
        }
    }
}
