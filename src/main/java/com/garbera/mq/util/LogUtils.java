/*
 * Wraps android.util.Log with tag building, level gating and timing helpers. Debug messages are
 * emitted only when Log.isLoggable allows the tag, verbose and info calls do nothing, and warning
 * and error calls drop null messages. logStart and logEnd share one static start time, so nested
 * or overlapping timings overwrite each other.
 */
package com.garbera.mq.util;

import android.content.Context;
import android.os.Environment;
import android.util.Log;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Helper methods for dealing with logging.
 *
 */
public class LogUtils {

    private LogUtils() {
    }

    private static final int prefixLength ="GAME_INFO_".length();
    public static String makeLogTag(String name) {
        // Tags are capped near 23 characters, the length Log.isLoggable accepts on older Android.
        // With the 10-character prefix, a 15-character name exceeds 13 and keeps only its first 12
        // characters, giving a 22-character tag. A 13-character name gives exactly 23.
        if (name.length() > 23 - prefixLength ) {
            return "GAME_INFO_" + name.substring(0, 23 - prefixLength-1);
        }

        return "GAME_INFO_" + name;
    }

    /**
     * Don't use this when obfuscating class names!
     */
    public static String makeLogTag(Class cls) {
        return makeLogTag(cls.getSimpleName());
    }

    public static void LOGD(final String tag, String message) {
        if (Log.isLoggable(tag, Log.DEBUG)) {
            Log.d(tag, message);
        }
    }

    public static void LOGD(final String tag, String message, Throwable cause) {
        if (Log.isLoggable(tag, Log.DEBUG)) {
            Log.d(tag, message, cause);
        }
    }

    public static void LOGV(final String tag, String message) {
    }

    public static void LOGV(final String tag, String message, Throwable cause) {
    }

    public static void LOGI(final String tag, String message) {
    }

    public static void LOGI(final String tag, String message, Throwable cause) {
    }

    public static void LOGW(final String tag, String message) {
        if (message !=null) {
            Log.w(tag, message);
        }
    }

    public static void LOGW(final String tag, String message, Throwable cause) {
        if (message !=null) {
            Log.w(tag, message, cause);
        }
    }

    public static void LOGE(final String tag, String message) {
        if (message !=null) {
            Log.e(tag, message);
        }
    }

    public static void LOGE(final String tag, String message, Throwable cause) {
        if (message !=null) {
            Log.e(tag, message, cause);
        }
    }


    public static String rootPath;
    private static String dateStamp ;
    static {
        SimpleDateFormat dataFormat =   new SimpleDateFormat("yyyyMMdd");
        dateStamp = dataFormat.format(new Date());
    }

    public static void logAppendToFile(final String tag, String message) {
    }

    public static void checkInitContext(Context context) {
        // rootPath points at the external storage root when it is mounted, else at the app's
        // internal files directory. It stays null until this method runs.
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            File sdCardDir = Environment.getExternalStorageDirectory();
            try {
                rootPath =sdCardDir.getCanonicalPath();
            } catch (IOException e) {
                // A failed canonical path lookup is rethrown unchecked instead of falling back to
                // internal storage.
                throw new RuntimeException(e);
            }
        }else {
            rootPath=context.getFilesDir().getPath();
        }
    }

    private static long startTime;
    public static void logStart(String tag) {
        startTime = new Date().getTime();
        LOGE("logtime", tag +" start");
    }

    public static void logEnd(String tag) {
        long endTime = new Date().getTime();
        // If logStart was never called, startTime is 0 and the span equals the current epoch
        // milliseconds.
        long timeSpan= endTime-startTime;
        LOGE("logtime",tag + " end"  +" timespan:" +String.valueOf(timeSpan));
    }
}
