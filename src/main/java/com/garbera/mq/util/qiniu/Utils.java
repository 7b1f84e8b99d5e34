package com.garbera.mq.util.qiniu;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.garbera.mq.common.MqApplication;
import com.garbera.mq.util.LogUtils;
import com.garbera.mq.util.PhotoUtils;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;

/**
 * Helpers that decode, sample and compress images before upload.
 */
public class Utils {

    public static String TAG = "QiniuBitmapUtil";

    /**
     * Only read for a log message; the synchronized decode already serializes callers.
     */
    private static boolean decodeInProgress = false;

    public static Bitmap decodeBitmapFromLocalPath(final String srcPath) {
        String path = null;
        if (srcPath != null) {
            path = srcPath.replace("file://", "");
        }
        BitmapFactory.Options newOpts = new BitmapFactory.Options();
        // The bounds pass returns no bitmap, and the sizes it reads are not used.
        newOpts.inJustDecodeBounds = true;
        Bitmap resultBitmap = BitmapFactory.decodeFile(path, newOpts);
        newOpts.inSampleSize = 1;
        newOpts.inJustDecodeBounds = false;
        newOpts.inPreferredConfig = Bitmap.Config.ARGB_8888;
        newOpts.inInputShareable = true;
        newOpts.inPurgeable = true;
        resultBitmap = BitmapFactory.decodeFile(path, newOpts);
        return resultBitmap;
    }

    /**
     * JPEG at quality 100. A null image gives null.
     */
    public static byte[] compressBitmap(Bitmap image) {
        if (image != null) {
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            image.compress(Bitmap.CompressFormat.JPEG, 100, baos);
            byte[] bytes = baos.toByteArray();
            return bytes;
        }
        return null;
    }

    /**
     * Reads a whole file into memory. Returns null if the file is missing or any error is thrown.
     */
    public static byte[] getFileBytes(String uri) {
        byte[] buffer = null;
        FileInputStream fis = null;
        try {
            File file = new File(uri);
            LogUtils.LOGI("Arden","SSSSizes:"+file.length());
            fis = new FileInputStream(file);
            ByteArrayOutputStream bos = new ByteArrayOutputStream((int) file.length());
            // at least one byte, so that reading an empty file reaches the end of the stream
            byte[] data = new byte[Math.max((int) file.length(), 1)];
            int len = -1;
            while ((len = fis.read(data)) != -1) {
                bos.write(data, 0, len);
            }
            bos.close();
            buffer = bos.toByteArray();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (Throwable e) {
            e.printStackTrace();
        } finally {
            if (fis != null) {
                try {
                    fis.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return buffer;
    }

    /**
     * Load a <strong>local</strong> path into a bitmap<br>
     * In this method , firstly we use <font color="blue">"options.inJustDecodeBounds"</font> to
     * set the inSampleSize, then load with the given inSampleSize<br>
     * the default bitmap config is RGB_565, and the default inSampleSize is calculated automatically. there
     * are two situations:<br>
     * <ul>
     * <li>reqWidth==0 && reqHeight==0 :<br>
     * inSampleSize = 1<br>
     * </li>
     * <li>reqWidth>0 || reqHeight>0:<br>
     * eg. reqWith>0<br>
     * eg1:<br>
     * actually width 120px and height 100px,<br>
     * we want reqWidth = 60px<br>
     * inSampleSize = Math.round(float (actually width)/float (reqWith)) = Math.round(2.0f) = 2<br>
     * actually decode size height = 100px/2 = 50px<br>
     * eg2:<br>
     * actually width 110px and height 100px,<br>
     * we want reqWidth = 60px<br>
     * inSampleSize = Math.round(float (actually width)/float (reqWith)) = Math.round(1.83) = 2 (we want bitmap is
     * small than 60px),so this inSampleSize is completely vaild<br>
     * actually decode size height = 100px/2 = 50px<br>
     * eg. reqHeight>0<br>
     * eg1:<br>
     * actually width 100px and height 120px,<br>
     * we want reqHeight = 60px<br>
     * inSampleSize = Math.round(float (actually height)/float (reqHeight)) = Math.round(2.0f) = 2<br>
     * actually decode size width = 100px/2 = 50px<br>
     * eg2:<br>
     * actually width 100px and height 110px,<br>
     * we want reqHeight = 60px;<br>
     * inSampleSize = Math.round(float (actually height)/float (reqHeight)) =
     * Math.round(1.83) = 2 (we want bitmap is small than 60px),so this inSampleSize is completely vaild<br>
     * actually decode size width = 100px/2 = 50px<br>
     * </li>
     * if there we can't get a proper inSampleSize, a bitmap with RGB_565 and phsical inSampleSize value 1 will be
     * decoded<br>
     * <font color="red">if call this method cause OOM,it will be recursive,if still cause OOM then throw an
     * exception</font>
     * 
     * @param srcPath
     *            , the local file path
     * @param reqWidth
     *            , the required image width
     * @param reqHeight
     *            , the required image height
     * @param withTimes
     *            , the recursive time
     * @return a bitmap, if fail just return null
     */
    public synchronized static Bitmap decodeBitmapFromLocalPath(String srcPath, final int reqWidth, final int reqHeight,
            int withTimes) {
        // Pass withTimes = 0. On the first OutOfMemoryError it runs GC and retries once with 1. A
        // second one throws IllegalArgumentException.
        try {
            // Diagnostic only; the decode goes ahead either way.
            if (decodeInProgress) {
                LogUtils.LOGE(TAG, "线程冲突");
            }
            decodeInProgress = true;
            String path = null;
            if (srcPath != null) {
                path = srcPath.replace("file://", "");
            }
            BitmapFactory.Options newOpts = new BitmapFactory.Options();
            newOpts.inJustDecodeBounds = true;
            // Set before the bounds pass because calculateInSampleSize reads it to pick 2 bytes
            // per pixel instead of 4 for ARGB_8888.
            newOpts.inPreferredConfig = Bitmap.Config.RGB_565;
            // Bounds only: fills outWidth and outHeight and returns no bitmap.
            Bitmap resultBitmap = BitmapFactory.decodeFile(path, newOpts);
            newOpts.inSampleSize = calculateInSampleSize(newOpts, reqWidth, reqHeight);
            newOpts.inJustDecodeBounds = false;
            newOpts.inInputShareable = true;
            newOpts.inPurgeable = true;

            resultBitmap = BitmapFactory.decodeFile(path, newOpts);

            // Rotates by the angle PhotoUtils reports for the file. Any value other than 90, 180
            // or 270 leaves the bitmap as decoded.
            switch (PhotoUtils.getBitmapDegree(path)) {
            case 90:
                resultBitmap = PhotoUtils.rotateBitmapByDegree(resultBitmap, 90);
                break;
            case 180:
                resultBitmap = PhotoUtils.rotateBitmapByDegree(resultBitmap, 180);
                break;
            case 270:
                resultBitmap = PhotoUtils.rotateBitmapByDegree(resultBitmap, 270);
                break;
            }
            decodeInProgress = false;
            return resultBitmap;
        } catch (OutOfMemoryError e) {
            // Cleared here too, because the normal reset was skipped.
            decodeInProgress = false;
            if (withTimes != 0) {
                LogUtils.LOGE(TAG, "oom 2times");
                throw new IllegalArgumentException("try to compress height or width for one time but fail");
            } else {
                LogUtils.LOGE(TAG, "oom gc");
                System.gc();
                return decodeBitmapFromLocalPath(srcPath, reqWidth, reqHeight, 1);
            }
        }

    }

    /**
     * Needs outWidth and outHeight from a bounds pass. Both sizes 0 gives 1. Example: 3000x2000
     * with 194x194 requested: width ratio round(15.46)=15, height ratio round(10.31)=10, so 15 in
     * width mode. BitmapFactory rounds non-power-of-two values down.
     */
    public static int calculateInSampleSize(BitmapFactory.Options options, final int reqWidth, final int reqHeight) {
        // Raw height and width of image
        final int height = options.outHeight;
        final int width = options.outWidth;
        LogUtils.LOGE(TAG, "source image height:" + height + " width:" + width);
        LogUtils.LOGE(TAG, "req height:" + reqHeight + " width:" + reqWidth);
        int inSampleSize = 1;

        // Calculate ratios of height and width to requested height and width

        // The biggest inSampleSize which is completely vaild
        int reqExpectedInSampleSize = 1;
        int mode = 0; // 0 : no ratio found (handled as width), 1 : compress by the width, 2 : compress by the
                      // height
        if (reqWidth == 0 && reqHeight == 0) {
            // do nothing , inSampleSize = 1
        } else {

            // A ratio under 1.5 rounds to 1 and leaves the sample size unchanged.
            if (reqWidth > 0 && width > reqWidth) {
                int widthRatio = Math.round((float) width / (float) reqWidth);
                if (widthRatio > 1) {
                    reqExpectedInSampleSize = widthRatio;
                    mode = 1;
                }

            }

            if (reqHeight > 0 && height > reqHeight) {
                int heightRatio = Math.round((float) height / (float) reqHeight);
                // Height wins only when its ratio is strictly larger; a tie keeps width mode.
                if (heightRatio > reqExpectedInSampleSize) {
                    reqExpectedInSampleSize = heightRatio;
                    mode = 2;
                }

            }
            // Use the largest ratio as the first inSampleSize value
            inSampleSize = reqExpectedInSampleSize;
            LogUtils.LOGE(TAG, "first inSampleSize:" + inSampleSize);
            long totalMemory = MqApplication.getInstance().getCurrentMemory();
            long maxMomery = MqApplication.getInstance().getAppMaxMomery();
            LogUtils.LOGE(TAG, "totalMemory:" + totalMemory / 1024 / 1024 + "m maxMomery:" + maxMomery / 1024 / 1024
                    + "m");
            // The memory check is skipped when the heap limit is unknown (0 or less).
            if (MqApplication.getInstance().getAppMaxMomery() > 0) {
                int bytePerPixel = 1;
                if (options.inPreferredConfig == Bitmap.Config.ALPHA_8) {
                    bytePerPixel = 1;
                } else if (options.inPreferredConfig == Bitmap.Config.ARGB_4444) {
                    bytePerPixel = 2;
                } else if (options.inPreferredConfig == Bitmap.Config.ARGB_8888) {
                    bytePerPixel = 4;
                } else if (options.inPreferredConfig == Bitmap.Config.RGB_565) {
                    bytePerPixel = 2;
                }

                // With no ratio chosen, the estimate is based on width.
                if (mode == 0) {
                    mode = 1;
                }
                long bitmapSize = 0;
                int W = 0;
                int H = 0;
                if (mode == 1) {
                    // h=wh/w
                    W = width / inSampleSize;
                    H = height * W / width;
                } else if (mode == 2) {
                    // w=wh/h
                    H = height / inSampleSize;
                    W = width * H / height;
                }
                bitmapSize = bytePerPixel * H * W;
                long allowableSize = (maxMomery - totalMemory);
                LogUtils.LOGE(TAG, "bitmapMemory:" + bitmapSize + " allowMemory:" + allowableSize);
                if (bitmapSize > allowableSize) {
                    // wh is how many pixels fit in free memory. The aspect ratio is kept, since
                    // W*H=wh and H=W*height/width. Example: wh=1,000,000 for 3000x2000 gives
                    // W=sqrt(1,500,000)=1224 and ratio round(2.45)=2.
                    long wh = allowableSize / bytePerPixel;
                    LogUtils.LOGE(TAG, "wh:" + wh);
                    if (mode == 1) {
                        // h=wh/w
                        W = (int) Math.sqrt((wh * width / height));
                        int widthRatio = Math.round((float) width / (float) W);
                        LogUtils.LOGE(TAG, "resultWidth:" + W + " widthRatio:" + widthRatio);
                        // The memory result never lowers the sample size below the requested-size
                        // ratio.
                        if (W < 100) {
                            // too small to be useful, keep the current inSampleSize
                        } else {
                            if (widthRatio > reqExpectedInSampleSize) {
                                inSampleSize = widthRatio;
                            } else {
                                inSampleSize = reqExpectedInSampleSize;
                            }
                            H = W * height / width;
                            LogUtils.LOGE(TAG, "resultBitmapMemory:" + bytePerPixel * H * W);
                        }
                    } else if (mode == 2) {
                        // w=wh/h
                        H = (int) Math.sqrt((wh * height / width));
                        int heightRatio = Math.round((float) height / (float) H);
                        LogUtils.LOGE(TAG, "resultHeight:" + H + " heightRatio:" + heightRatio);
                        if (H < 100) {
                            // too small to be useful, keep the current inSampleSize
                        } else {
                            if (heightRatio > reqExpectedInSampleSize) {
                                inSampleSize = heightRatio;
                            } else {
                                inSampleSize = reqExpectedInSampleSize;
                            }
                            W = H * width / height;
                            LogUtils.LOGE(TAG, "resultBitmapMemory:" + bytePerPixel * H * W);
                        }
                    }

                }
            }
        }
        return inSampleSize;
    }
}
