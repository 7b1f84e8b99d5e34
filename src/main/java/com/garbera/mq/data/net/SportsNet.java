/*
 * Singleton that maps each sport request onto one BaseNet call. Lookups and the custom-sport
 * listing build a GET URL, with query maps joined through UrlBuilder.buildUrl, while creating and
 * deleting a custom sport POST a JSON body to a plain path. No method here uses getWithCache, and
 * every result goes to the caller's listener.
 */
package com.garbera.mq.data.net;

import com.google.gson.JsonObject;
import com.garbera.mq.data.net.base.BaseNet;
import com.garbera.mq.data.net.base.CallBackListener;
import com.garbera.mq.util.UrlBuilder;

import java.util.Map;

/**
 * Sport lookup and custom-sport requests, laid out like FoodsNet.
 */
public class SportsNet {

	SportsNet() {
	}

	public static SportsNet getInstance() {
		// Factory.instance is built when Factory loads, so this only recreates the instance if it
		// was cleared.
		if (Factory.instance == null) {
			Factory.instance = new SportsNet();
		}
		return Factory.instance;
	}

	private static class Factory {
		static SportsNet instance = new SportsNet();

		private Factory() {
		}
	}

	/** Sports by name (act_name), paged with offset and size. */
	public void getSportsCalorie(Map<String, String> queryMap, CallBackListener callBack) {
		String url = UrlBuilder.buildUrl("sport", queryMap);
		BaseNet.getInstance().get(url, callBack);
	}

	public void getSportHotRecommend(Map<String, String> queryMap, CallBackListener callBack) {
		String url = UrlBuilder.buildUrl("sport/recommend", queryMap);
		BaseNet.getInstance().get(url, callBack);
	}

	/**
	 * The category list; the query map passes through unchanged.
	 */
	public void getSportsCategories(Map<String, String> queryMap, CallBackListener callBack) {
		String url = UrlBuilder.buildUrl("sportcategories", queryMap);
		BaseNet.getInstance().get(url, callBack);
	}

	public void getSportsCategoriesSports(String id, Map<String, String> queryMap, CallBackListener callBack) {
		// id is joined into the path as given, e.g. id "7" with an empty map gives
		// "sport/recommend/7/sports".
		String url = UrlBuilder.buildUrl("sport/recommend/" + id + "/sports", queryMap);
		BaseNet.getInstance().get(url, callBack);
	}

	public void createNewSport(JsonObject dataMap, CallBackListener callBack) {
		// The same "sport/custom" path serves both calls: POST here creates a custom sport, while
		// getCustomSport reads the list with GET.
		String url = UrlBuilder.addPath("sport/custom");
		BaseNet.getInstance().post(url, dataMap, callBack);
	}

	public void getCustomSport(CallBackListener callBack) {
		String url = UrlBuilder.addPath("sport/custom");
		BaseNet.getInstance().get(url, callBack);
	}

	public void deleteCustomSport(JsonObject dataMap, CallBackListener callBack) {
		// Deletion is a POST to a separate "/delete" path, not an HTTP DELETE; dataMap carries
		// what identifies the sport.
		String url = UrlBuilder.addPath("sport/custom/delete");
		BaseNet.getInstance().post(url, dataMap, callBack);
	}
}
