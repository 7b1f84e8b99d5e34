/*
 * Decides whether the current local time falls inside the user's stored message-avoid window, read
 * by user ID from UserMessageAvoidDB. It returns false when no record exists, the window is
 * switched off or either bound is missing.
 */
package com.garbera.mq.util;

import com.garbera.mq.common.MqHelper;
import com.garbera.mq.data.dao.UserMessageAvoid;
import com.garbera.mq.data.datasource.UserMessageAvoidDB;

import java.util.Date;

public class MessageUtil {

    public static boolean isAvoidMessage() {
        boolean result = false;

        long now = System.currentTimeMillis();
        String nowTimeStr = TimeUtils.format(new Date(now), "");

        // The formatted time is expected as a date, a space, then hour:minute. The stored bounds
        // must also be hour:minute text, or parsing throws.
        int nowHour = Integer.valueOf(nowTimeStr.split(" ")[1].split(":")[0]);
        int nowMinute = Integer.valueOf(nowTimeStr.split(" ")[1].split(":")[1]);

        UserMessageAvoid userMessageAvoid = UserMessageAvoidDB.getById(MqHelper.getUserId());

        if (userMessageAvoid != null && userMessageAvoid.getIsOpen() != 0 &&
                userMessageAvoid.getBeginTime() != null && userMessageAvoid.getEndTime() != null) {

            int beginTimeHour = Integer.valueOf(userMessageAvoid.getBeginTime().split(":")[0]);
            int beginTimeMinute = Integer.valueOf(userMessageAvoid.getBeginTime().split(":")[1]);

            int endTimeHour = Integer.valueOf(userMessageAvoid.getEndTime().split(":")[0]);
            int endTimeMinute = Integer.valueOf(userMessageAvoid.getEndTime().split(":")[1]);

            // A begin hour after the end hour means the window crosses midnight. Take 22:30 to
            // 07:15: 23:00 and 07:15 are inside, while 22:10 and 07:20 are not, and both bound
            // minutes count as inside.
            if (beginTimeHour > endTimeHour) {
                if ((nowHour >= beginTimeHour && nowHour < 24) || (nowHour >=0 && nowHour <= endTimeHour)) {
                    result = true;
                }
                if ((nowHour == beginTimeHour) && (nowMinute < beginTimeMinute)) {
                    result = false;
                }
                if ((nowHour == endTimeHour) && (nowMinute > endTimeMinute)) {
                    result = false;
                }
            } else {
                if (nowHour >= beginTimeHour && nowHour <= endTimeHour) {
                    result = true;
                }
                if ((nowHour == beginTimeHour) && (nowMinute < beginTimeMinute)) {
                    result = false;
                }
                if ((nowHour == endTimeHour) && (nowMinute > endTimeMinute)) {
                    result = false;
                }
            }
        }

        return result;
    }

}
