/*
 * Singleton that fetches the Community recommendations by handing a built URL to BaseNet's cached
 * GET.
 */
package com.garbera.mq.data.net;

import com.garbera.mq.data.net.base.BaseNet;
import com.garbera.mq.data.net.base.CallBackListener;
import com.garbera.mq.util.UrlBuilder;

import java.util.HashMap;
import java.util.Map;

/**
 * Recommended items of the Community tab.
 */
public class RecommendNet {

	RecommendNet() {
	}

	/**
	 * Factory.instance is built when Factory loads, so this null check only acts if the field was
	 * cleared.
	 */
	public static RecommendNet getInstance() {
		if (Factory.instance == null) {
			Factory.instance = new RecommendNet();
		}
		return Factory.instance;
	}

	private static class Factory {
		static RecommendNet instance = new RecommendNet();

		private Factory() {
		}
	}

	public void getRecommends(int size, CallBackListener callBack) {
		Map<String, String> params = new HashMap<String, String>();
		// size becomes a string query value, e.g. 5 gives the pair "size" and "5" passed to
		// buildUrl.
		params.put("size", "" + size);
		String url = UrlBuilder.buildUrl("recommends", params);
		BaseNet.getInstance().getWithCache(url, callBack);
	}
}
