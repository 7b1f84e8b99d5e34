/*
 * Static helpers that read login and profile state from the preferences held by PrefManager, so
 * PrefManager must be initialized before any of them is called. Presence checks look only at
 * string lengths or date strings. getCurrentUser combines the user and token checks before looking
 * the user up in UserDB.
 */
package com.garbera.mq.common;

import com.garbera.mq.data.dao.User;
import com.garbera.mq.data.datasource.UserDB;
import com.garbera.mq.util.LogUtils;
import com.garbera.mq.util.PrefManager;

import java.text.SimpleDateFormat;
import java.util.Date;

public class MqHelper {

    private static final String logTag = LogUtils.makeLogTag(MqHelper.class);


    /**
     * A missing key yields "", so the check fails; only a token of exactly 128 characters counts
     * as present.
     */
    public static boolean hasToken() {
        String token = PrefManager.getInstance().get().getString("token", "");
        return token.length() == 128;
    }

    /**
     * A stored user id counts as present only when it is exactly 24 characters long.
     */
    public static boolean hasUser() {
        String user = PrefManager.getInstance().get().getString("user", "");
        return user.length() == 24;
    }

    /**
     * Counts an avatar as set only when the stored string is longer than 4 characters.
     */
    public static boolean hasAvatar() {
        String user = PrefManager.getInstance().get().getString("avatar", "");
        return user.length() > 4;
    }

    /**
     * Both strings are in yyyyMMdd form for the device's local day, so they are equal only when
     * the weight was stored on the current calendar day.
     */
    public static boolean hasWeight() {
        String weightDate = PrefManager.getInstance().get().getString("weight_today", "");
        String nowDate = new SimpleDateFormat("yyyyMMdd").format(new Date());
        boolean hasWeight = weightDate.equals(nowDate);
        return hasWeight;
    }

    /**
     * When nothing has been stored, this returns the current time, so callers see no elapsed time.
     */
    public static long getLastTime() {
        return PrefManager.getInstance().get().getLong("last_time", System.currentTimeMillis());
    }

    public static String getUserId() {
        String output = PrefManager.getInstance().get().getString("user", "visitor");
        return output;
    }

    /**
     * Returns null unless both hasUser and hasToken pass; otherwise the result is whatever UserDB
     * returns for that id.
     */
    public static User getCurrentUser() {
        User user = null;
        if (MqHelper.hasUser() && MqHelper.hasToken()) {
            user = UserDB.getById(getUserId());
        }
        return user;
    }
    /**
     * The activity id is appended unencoded as the prizeActivityId query parameter.
     */
    public static String getPrizeActivityShareLink(String activityId) {
        String shareUrl = "http://static1.example/share/html/index.html" + "?"
                + "prizeActivityId=" + activityId;
        return shareUrl;
    }
}
