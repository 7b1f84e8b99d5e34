/*
 * Decides whether to request diaries for a date range. Syncing stops when the stored
 * "diary_sync_date" is positive and not later than from; a stored 0 means the user never synced,
 * so a request is always made. For example, stored 1000 with from 1500 stops, and from 500
 * requests.
 */
package com.garbera.mq.manager.sync;

import com.garbera.mq.data.net.DiaryNet;
import com.garbera.mq.data.net.base.CallBack;
import com.garbera.mq.util.LogUtils;
import com.garbera.mq.util.PrefManager;

import java.util.Date;

import unnamed.DefaultDiaryCallBack;
import unnamed.DiarySyncCallBack;

public class DiarySyncManager {

	public static boolean isDiarySyncing = false;
	public static Date lastSyncedDate;
	private static CallBack syncCallback = new DefaultDiaryCallBack();

	/**
	 * 同步日记：如果本地记录的同步时间不晚于from，停止同步日记，否则继续同步；如果之前未记录过则执行首次同步
	 * 
	 * @param from
	 * @param to
	 */
	public static void downLoadDiaries(Date from, Date to) {
		if (from == null || to == null) {
			return;
		}
		// Set to to before the check, so it is updated even when syncing stops.
		lastSyncedDate = to;
		// 查询该用户最后一次同步时间
		long lastSynTime = PrefManager.getInstance().get()
				.getLong("diary_sync_date", 0);
		// 如果该用户已经同步过且此时查询的时间晚于同步的时间则停止同步日记
		if (lastSynTime > 0 && lastSynTime <= from.getTime()) {
			isDiarySyncing = false;
			// 检查所有模块同步是否完毕
			SyncManager.checkSyncDone();
			LogUtils.LOGE("syn", "同步日记完成");
		} else {
			// The callback gets from so it can carry the sync forward.
			DiaryNet.getInstance().synDiaries(from, to,createDiaryCallBack(from));
		}
	}

	private static CallBack createDiaryCallBack(Date from) {
		return new DiarySyncCallBack(from);
	}



}
