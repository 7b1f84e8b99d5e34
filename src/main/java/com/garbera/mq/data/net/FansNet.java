/*
 * Fetches a user's followers through BaseNet's cached GET, with userId placed in the path, and
 * recommended users through an uncached GET; both take a caller-built query map.
 */
package com.garbera.mq.data.net;

import com.garbera.mq.data.net.base.BaseNet;
import com.garbera.mq.data.net.base.CallBackListener;
import com.garbera.mq.util.UrlBuilder;

import java.util.Map;

public class FansNet {
	
	FansNet() {
	}

	public static FansNet getInstance() {
		// The instance comes from FansNetFactory, which creates it when it loads.
		if (FansNetFactory.instance == null)
			FansNetFactory.instance = new FansNet();
		return FansNetFactory.instance;
	}
	
	public void getFans(Map<String, String> queryMap, CallBackListener callBack,String userId) {
		String url = UrlBuilder.buildUrl("users/"+userId+"/followers", queryMap);
		BaseNet.getInstance().getWithCache(url, callBack);
	}
	public void getRecommentUser(Map<String, String> queryMap, CallBackListener callBack) {
		String url = UrlBuilder.buildUrl("system/notices/recommend", queryMap);
		BaseNet.getInstance().get(url, callBack);
	}
}
