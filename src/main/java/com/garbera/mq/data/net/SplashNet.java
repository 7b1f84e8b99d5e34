/*
 * Singleton that builds the "splash" URL from the caller's query map and fetches it with
 * BaseNet.get, not getWithCache.
 */
package com.garbera.mq.data.net;

import com.garbera.mq.data.net.base.BaseNet;
import com.garbera.mq.data.net.base.CallBackListener;
import com.garbera.mq.util.UrlBuilder;

import java.util.Map;

/**
 * The splash ad for a channel and version; the answer is message.splash.
 */
public class SplashNet {

	SplashNet() {
	}

	public static SplashNet getInstance() {
		// Factory.instance is set at class load, so this branch only runs if it was cleared.
		if (Factory.instance == null) {
			Factory.instance = new SplashNet();
		}
		return Factory.instance;
	}

	private static class Factory {
		static SplashNet instance = new SplashNet();

		private Factory() {
		}
	}

	/**
	 * params goes to buildUrl as given; this method adds no keys of its own.
	 */
	public void getSplashImageUrl(Map<String, String> params, CallBackListener callBack) {
		String url = UrlBuilder.buildUrl("splash", params);
		BaseNet.getInstance().get(url, callBack);
	}
}
