/*
 * Answers connectivity questions and builds a user-agent string for the app. isOnline accepts any
 * connected or connecting active network, while isNetWork also weighs background data, network
 * type and roaming. getUserAgent computes its string once and keeps it in a static field for later
 * calls.
 */
package com.garbera.mq.util;

import android.content.Context;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;

/**
 * Provides access to network properties.
 *
 */
public class NetUtils {

    private static final String tag = LogUtils.makeLogTag(NetUtils.class);

    private static String userAgent = null;

    /** Given a Context, checks to see whether we are connected to the Network. */
    public static boolean isOnline(Context context) {
        ConnectivityManager cm = (ConnectivityManager)
                context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network gives false. Connecting counts as online, so a link still being
        // set up passes.
        return cm.getActiveNetworkInfo() != null &&
                cm.getActiveNetworkInfo().isConnectedOrConnecting();
    }

    /** Generates and caches the proper user agent string for this application, based on the package
     * info. */
    public static String getUserAgent(Context context) {
        // The string is built on the first call only, for example "GarbeRa
        // (<package>/<versionName>)", and later calls ignore the context.
        if (userAgent == null) {
            userAgent = "GarbeRa";
            try {
                String packageName = context.getPackageName();
                String version = context.getPackageManager().getPackageInfo(packageName, 0)
                        .versionName;
                userAgent = userAgent + " (" + packageName + "/" + version + ")";
                LogUtils.LOGD(tag, "User agent set to: " + userAgent);
            } catch (PackageManager.NameNotFoundException e) {
                // On failure, bare "GarbeRa" is cached and the lookup is never retried.
                LogUtils.LOGE(tag, "Unable to find self by package name", e);
            }
        }

        return userAgent;
    }

    /** 检查网络状态是否可用 */
    public static boolean isNetWork(Context context){
        boolean isNetWork = false;
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        TelephonyManager telephonyManager = (TelephonyManager) context .getSystemService(Context.TELEPHONY_SERVICE);
        NetworkInfo networkInfo = manager.getActiveNetworkInfo();
        // No active network, or background data turned off, counts as unavailable.
        if (networkInfo == null || !manager.getBackgroundDataSetting()) {
            return isNetWork;
        }
        int netType = networkInfo.getType();
        int netSubtype = networkInfo.getSubtype();
        // Wi-Fi counts when connected, and mobile (or a UMTS subtype) only when connected and not
        // roaming. Any other active network type is reported as unavailable.
        if (netType == ConnectivityManager.TYPE_WIFI) {
            isNetWork = networkInfo.isConnected();
        } else if ((netType == ConnectivityManager.TYPE_MOBILE || netSubtype == TelephonyManager.NETWORK_TYPE_UMTS) && !telephonyManager.isNetworkRoaming()) {
            isNetWork = networkInfo.isConnected();
        }
        return isNetWork;
    }


}
