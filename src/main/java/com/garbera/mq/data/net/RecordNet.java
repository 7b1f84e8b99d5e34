package com.garbera.mq.data.net;

import com.google.gson.JsonObject;
import com.garbera.mq.data.net.base.BaseNet;
import com.garbera.mq.data.net.base.CallBackListener;
import com.garbera.mq.util.UrlBuilder;

import java.util.Map;

/**
 * Diary records (meals, sport, girth, weight): upload of one record and download of a date range
 * ({fromDate, toDate} in epoch ms) with the user's comments and missions.
 */
public class RecordNet {

	public RecordNet() {
	}

	public void postRecord(JsonObject record, CallBackListener callBack) {
		String url = UrlBuilder.addPath("synchronous/record");
		BaseNet.getInstance().post(url, record, callBack);
	}

	public void syncRecord(Map<String, String> params, CallBackListener callBack) {
		String url = UrlBuilder.buildUrl("synchronous/getRecords", params);
		BaseNet.getInstance().get(url, callBack);
	}

	public void getMyComment(Map<String, String> params, CallBackListener callBack) {
		String url = UrlBuilder.buildUrl("synchronous/getMyComments", params);
		BaseNet.getInstance().get(url, callBack);
	}

	public void getMyMission(Map<String, String> params, CallBackListener callBack) {
		String url = UrlBuilder.buildUrl("synchronous/getMyMissions", params);
		BaseNet.getInstance().get(url, callBack);
	}
}
