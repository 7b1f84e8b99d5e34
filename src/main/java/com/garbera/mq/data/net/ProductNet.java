package com.garbera.mq.data.net;

import com.garbera.mq.data.net.base.BaseNet;
import com.garbera.mq.data.net.base.CallBackListener;
import com.garbera.mq.util.UrlBuilder;

import java.util.Map;

/**
 * Points shop records: new-product flag, the user's exchanges and prizes, and the points ledger.
 */
public class ProductNet {

	ProductNet() {
	}

	public static ProductNet getInstance() {
		if (Factory.instance == null) {
			Factory.instance = new ProductNet();
		}
		return Factory.instance;
	}

	private static class Factory {
		static ProductNet instance = new ProductNet();

		private Factory() {
		}
	}

	public void checkHasNewProduct(CallBackListener callBack) {
		String url = UrlBuilder.addPath("products/new");
		BaseNet.getInstance().get(url, callBack);
	}

	/** One of the user's exchanges or prizes, with its delivery state. */
	public void getProductDetail(String awardId, CallBackListener callBack) {
		String url = UrlBuilder.addPath("awards/" + awardId);
		BaseNet.getInstance().get(url, callBack);
	}

	/** The points spent and earned. */
	public void payRecord(Map<String, String> params, CallBackListener callBack) {
		String url = UrlBuilder.buildUrl("score/payRecord", params);
		BaseNet.getInstance().get(url, callBack);
	}

	/** The user's exchanges and prizes. */
	public void prductExchangeRecord(Map<String, String> params, CallBackListener callBack) {
		String url = UrlBuilder.buildUrl("awards", params);
		BaseNet.getInstance().get(url, callBack);
	}
}
