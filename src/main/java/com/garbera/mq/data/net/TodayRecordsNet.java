/*
 * Asks the server for today's activity and food records by sending a GET to
 * synchronous/getActivityFood through BaseNet; the reply goes only to the caller's listener.
 */
package com.garbera.mq.data.net;

import com.garbera.mq.data.net.base.BaseNet;
import com.garbera.mq.data.net.base.CallBackListener;
import com.garbera.mq.util.UrlBuilder;

public class TodayRecordsNet {

	TodayRecordsNet() {

	}

	public static TodayRecordsNet getInstance() {
		if (Factory.instance == null) {
			Factory.instance = new TodayRecordsNet();
		}
		return Factory.instance;
	}

	private static class Factory {
		static TodayRecordsNet instance = new TodayRecordsNet();

		private Factory() {
		}
	}

	public void getTodayRecords(CallBackListener callBack) {

		String url = UrlBuilder.addPath("synchronous/getActivityFood");

		BaseNet.getInstance().get(url, callBack);
	}


}
