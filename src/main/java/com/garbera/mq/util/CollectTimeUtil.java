/*
 * Tracks each user's collection state in preferences under "collectStatus" plus the user id:
 * missing (-1) becomes 0 when the menu bar checks it, 0 or -1 becomes 1 on a success, and 1
 * becomes 2 when the first collection finishes. The menu tip shows only while the state is 1.
 */
package com.garbera.mq.util;

import com.garbera.mq.common.MqHelper;
import com.garbera.mq.widget.MqMenuBar;

/**
 * 记录当前用户的收集状态
 *
 */
public class CollectTimeUtil {

    /** 成功收集 */
    public static void collectSuccess() {
        if (PrefManager.getInstance().get().getInt("collectStatus" + MqHelper.getUserId(), -1) <= 0) {
            PrefManager.getInstance().setInt("collectStatus" + MqHelper.getUserId(), 1);
        }
    }

    /** 第一次收集完成 */
    public static void firstCollectFinish() {
        if (PrefManager.getInstance().get().getInt("collectStatus" + MqHelper.getUserId(), -1) == 1) {
            PrefManager.getInstance().setInt("collectStatus" + MqHelper.getUserId(), 2);
        }
    }

    public static void getCollectStatus(MqMenuBar menubar) {

        int status = PrefManager.getInstance().get().getInt("collectStatus" + MqHelper.getUserId(), -1);
        if (status >= 0) {
            if (status == 1) {
                menubar.showMenuTip();
            }
        } else {
            PrefManager.getInstance().setInt("collectStatus" + MqHelper.getUserId(), 0);
        }

    }
}
