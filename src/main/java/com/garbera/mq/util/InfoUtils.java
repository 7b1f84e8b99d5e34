/*
 * Reads device, SIM, network and app-package details through Android system services and
 * PackageManager. Most string getters replace a null or blank result with "unknown", so callers
 * get a non-null placeholder. The version getters fall back to "unknown" or 0 when the package
 * lookup throws. Several methods overwrite the shared static tm with a freshly fetched
 * TelephonyManager before use, so no call depends on an earlier one.
 */
package com.garbera.mq.util;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import java.util.UUID;

/**
 * 设备信息类
 * 
 */
public class InfoUtils {
    private static TelephonyManager tm;

    /**
     * 设备序列号
     */
    public static String getSerialNumber() {
        String serial = "";
        // Build.SERIAL is read only on API level 9 and above. Older devices keep the empty string
        // and so report "unknown".
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD) {
            serial = Build.SERIAL;
        }
        return (null == serial || "".equals(serial.trim())) ? "unknown" : serial;
    }

    /**
     * 设备唯一ID
     */
    public static String getDeviceId(Context context) {
        tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        // Blank, whitespace-only or null IDs all collapse to "unknown".
        String imei = (tm.getDeviceId() != null && !"".equals(tm.getDeviceId().trim())) ? tm
                .getDeviceId() : "unknown";
        return imei;
    }

    /**
     * sim卡序列号
     */
    public static String getSim(Context context) {
        tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        String simsn = (tm.getSimSerialNumber() != null && !""
                .equals(tm.getSimSerialNumber().trim())) ? tm.getSimSerialNumber() : "unknown";
        return simsn;
    }

    /**
     * 根据设备信息生成UUID
     */
    public static String getUUID(Context context) {
        tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        // String concatenation turns a null ID into the text "null", so the hash is taken of that
        // text and no null check is needed.
        String tmDevice = "" + tm.getDeviceId();
        String tmSerial = "" + tm.getSimSerialNumber();
        String androidId = "" + Settings.Secure.getString(
                context.getContentResolver(), Settings.Secure.ANDROID_ID);
        // The UUID puts the Android ID hash in the most significant 64 bits. The least significant
        // bits combine the device ID hash, shifted into the upper half, ORed with the SIM serial
        // hash, so the same inputs always give the same string.
        UUID deviceUuid = new UUID(androidId.hashCode(), ((long) tmDevice.hashCode() << 32) | tmSerial.hashCode());
        return deviceUuid.toString();
    }

    /**
     * mac地址
     */
    public static String getMacAddress(Context context) {
        WifiManager wifi = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
        WifiInfo info = wifi.getConnectionInfo();
        return (info != null && info.getMacAddress() != null && !""
                .equals(info.getMacAddress().trim())) ? info.getMacAddress() : "unknown";
    }

    /**
     * 应用程序版本名称信息
     * 
     * @return 当前应用的版本名称
     */
    public static String getVersionName(Context context) {
        String versionName = "unknown";
        try {
            PackageManager packageManager = context.getPackageManager();
            PackageInfo packageInfo = packageManager.getPackageInfo(context.getPackageName(), 0);
            // If the package lookup throws, the "unknown" default is returned.
            versionName = packageInfo.versionName;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return versionName;
    }

    /**
     * 应用程序版本信息
     */
    public static int getVersionCode(Context context) {
        int versionCode = 0;
        try {
            PackageManager packageManager = context.getPackageManager();
            PackageInfo packageInfo = packageManager.getPackageInfo(context.getPackageName(), 0);
            versionCode = packageInfo.versionCode;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return versionCode;
    }

    /**
     * 手机号码
     */
    public static String getNativePhoneNumber(Context context) {
        tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        // Unlike the other telephony getters, this one checks for a null TelephonyManager and
        // answers "unknown".
        return (tm == null || tm.getLine1Number() == null || "".equals(tm.getLine1Number().trim())) ? "unknown"
                : tm.getLine1Number();
    }

    /**
     * 移动运营商名称: 移动(46000,46002)、联通(46001)或电信(46003)
     */
    public static String getProvidersName(Context context) {
        String ProvidersName = null;
        tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        String IMSI = tm.getSubscriberId();
        // The carrier is chosen by IMSI prefix; for example, an IMSI starting with 46001 maps to
        // the second name. A null IMSI or any other prefix gives "unknown".
        if (IMSI != null) {
            if (IMSI.startsWith("46000") || IMSI.startsWith("46002")) {
                ProvidersName = "中国移动";
            } else if (IMSI.startsWith("46001")) {
                ProvidersName = "中国联通";
            } else if (IMSI.startsWith("46003")) {
                ProvidersName = "中国电信";
            }
        }
        return (null == ProvidersName || "".equals(ProvidersName)) ? "unknown" : ProvidersName;
    }

    /**
     * wifi是否使用
     */
    public static boolean isWifi(Context context) {
        ConnectivityManager connectivityManager = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetInfo = connectivityManager.getActiveNetworkInfo();
        // Only the active network's type counts, so a Wi-Fi link that is not the active network
        // gives false.
        if (activeNetInfo != null && activeNetInfo.getType() == ConnectivityManager.TYPE_WIFI) {
            return true;
        }
        return false;
    }

    /**
     * 手机型号
     */
    public static String getMtype(Context context) {
        TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        String Model = android.os.Build.MODEL;
        // The result comes from Build.MODEL alone, with an empty or null model reported as
        // "unknown".
        return (null == Model || "".equals(Model)) ? "unknown" : Model;
    }

}
