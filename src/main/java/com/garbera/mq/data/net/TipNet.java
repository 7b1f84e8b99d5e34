/*
 * Wraps the server's tip endpoints behind one shared instance. Each method builds a relative URL
 * with UrlBuilder, either from a path plus a query map (buildUrl) or from a bare path (addPath),
 * and hands it with the caller's listener to the BaseNet singleton. Listings of the user's own
 * tips, of categories and of tags go through getWithCache, and the other calls use plain get.
 * Nothing else is stored here.
 */
package com.garbera.mq.data.net;

import com.garbera.mq.data.net.base.BaseNet;
import com.garbera.mq.data.net.base.CallBackListener;
import com.garbera.mq.util.UrlBuilder;

import java.util.Map;

public class TipNet {

	TipNet() {

	}

	/**
	 * Returns the instance that the Factory holder created when it was first touched; the null
	 * check only builds a new one if that static field has been cleared.
	 */
	public static TipNet getInstance() {
		if (Factory.instance == null) {
			Factory.instance = new TipNet();
		}
		return Factory.instance;
	}

	private static class Factory {
		static TipNet instance = new TipNet();

		private Factory() {
		}
	}

	public void getTips(Map<String, String> paramsInput,CallBackListener callBack) {
		String url = UrlBuilder.buildUrl("tips",paramsInput);
		BaseNet.getInstance().get(url, callBack);
	}

	public void getMyTips(Map<String, String> paramsInput,CallBackListener callBack) {
		String url = UrlBuilder.buildUrl("myTips", paramsInput);
		BaseNet.getInstance().getWithCache(url, callBack);
	}

	/**
	 * The tip id is joined straight into the path, so tipId 42 gives tips/42. Collect and
	 * uncollect add one more segment to the same form and are also sent as GET.
	 */
	public void getTipById(CallBackListener callBack,String tipId) {
		String url = UrlBuilder.addPath("tips/"+tipId);

		BaseNet.getInstance().get(url, callBack);
	}
	
	public void collectTip(CallBackListener callBack,String tipId) {

		String url = UrlBuilder.addPath("tips/"+tipId+"/collect");

		BaseNet.getInstance().get(url, callBack);
	}
	
	public void unCollectTip(CallBackListener callBack,String tipId) {
		String url = UrlBuilder.addPath("tips/"+tipId+"/uncollect");

		BaseNet.getInstance().get(url, callBack);
	}
	
	public void getTipCategories(CallBackListener callBack) {
		String url = UrlBuilder.addPath("categories/tipcategories");

		BaseNet.getInstance().getWithCache(url, callBack);
	}

	/**
	 * The category id becomes a path segment, so id 7 gives tipsByCategory/7, and paramsInput is
	 * left to buildUrl as the query.
	 */
	public void getCategoryTips(String id,Map<String, String> paramsInput,CallBackListener callBack) {
		String url = UrlBuilder.buildUrl("tipsByCategory/"+id, paramsInput);
		BaseNet.getInstance().getWithCache(url, callBack);
	}

	
	public void dropTip () {
		
	}
	
	public void getTipsClass (CallBackListener callBack) {
		String url = UrlBuilder.addPath("tags");
		BaseNet.getInstance().getWithCache(url, callBack);
	}

    public void getTipsByTag(Map<String, String> paramsInput,
                                CallBackListener callBack) {
        String url = UrlBuilder.buildUrl("tags/tips", paramsInput);
        BaseNet.getInstance().get(url, callBack);
    }
	
    public void getTipsByKeyword(Map<String, String> paramsInput, 
    		CallBackListener callBack) {
        String url = UrlBuilder.buildUrl("tips/search", paramsInput);
        BaseNet.getInstance().get(url, callBack);
    }

    public void getTipsByClass(String id, Map<String, String> paramsInput, CallBackListener callBack) {
        String url = UrlBuilder.buildUrl("tags/" + id + "/tips", paramsInput);
        BaseNet.getInstance().get(url, callBack);
    }

}
