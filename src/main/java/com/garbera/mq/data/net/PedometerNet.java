package com.garbera.mq.data.net;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.garbera.mq.data.net.base.BaseNet;
import com.garbera.mq.data.net.base.CallBackListener;
import com.garbera.mq.util.UrlBuilder;

import java.util.HashMap;
import java.util.Map;

/**
 * Pedometer steps: upload of unsynced steps by day and hour, download of what the server holds.
 */
public class PedometerNet {

	PedometerNet() {
	}

	public static PedometerNet getInstance() {
		if (Factory.instance == null) {
			Factory.instance = new PedometerNet();
		}
		return Factory.instance;
	}

	private static class Factory {
		static PedometerNet instance = new PedometerNet();

		private Factory() {
		}
	}

	/** Steps recorded since lastSyncTime (epoch ms). */
	public void get(long lastSyncTime, CallBackListener callBack) {
		Map<String, String> params = new HashMap<String, String>();
		params.put("lastTime", "" + lastSyncTime);
		String url = UrlBuilder.buildUrl("pedometer", params);
		BaseNet.getInstance().get(url, callBack);
	}

	/** Posts {dayMs: {hour: steps}}. */
	public void post(HashMap<Long, HashMap<Integer, Integer>> stepsByHour, CallBackListener callBack) {
		String url = UrlBuilder.addPath("pedometer");
		JsonObject param = new Gson().toJsonTree(stepsByHour).getAsJsonObject();
		BaseNet.getInstance().post(url, param, callBack);
	}
}
