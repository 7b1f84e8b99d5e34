/*
 * Sends a request to sync today's score only when a token exists, and skips it when the stored
 * score belongs to the current account and isTodayScore(1) already holds.
 */
package com.garbera.mq.manager.sync;

import com.garbera.mq.common.MqHelper;
import com.garbera.mq.data.datasource.TodayScoreDB;
import com.garbera.mq.data.net.ScoreNet;
import com.garbera.mq.data.net.base.CallBack;
import com.garbera.mq.util.LogUtils;

import unnamed.SyncTodayScoreCallback;

public class ScoreManager {
    private static CallBack syncCallback = new SyncTodayScoreCallback();

    public static void syncScoreToday() {
        LogUtils.LOGE("syn", "开始同步今日积分");
        if(MqHelper.hasToken() && (!TodayScoreDB.isCurrentAccount() ||( TodayScoreDB.isCurrentAccount() && !TodayScoreDB.isTodayScore(1)))){
            ScoreNet.getInstance().synTodayScore(syncCallback);
        }
    }
}
