/*
 * Asks the server for version information. paramsInput becomes the query string of checkVersion,
 * and the request is sent as an uncached GET through the BaseNet singleton, whose listener gets
 * the reply.
 */
package com.garbera.mq.data.net;

import com.garbera.mq.data.net.base.BaseNet;
import com.garbera.mq.data.net.base.CallBackListener;
import com.garbera.mq.util.UrlBuilder;

import java.util.Map;

public class UpdateNet {

	UpdateNet() {

	}

	public static UpdateNet getInstance() {
		if (Factory.instance == null) {
			Factory.instance = new UpdateNet();
		}
		return Factory.instance;
	}

	private static class Factory {
		static UpdateNet instance = new UpdateNet();

		private Factory() {
		}
	}

	public void getUpdateInfo(Map<String, String> paramsInput,
			CallBackListener callBack) {

		String url = UrlBuilder.buildUrl("checkVersion", paramsInput);

		BaseNet.getInstance().get(url, callBack);
	}


}
