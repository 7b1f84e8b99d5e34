/*
 * Builds shop and prize-activity requests and sends them through the shared BaseNet instance.
 * Product reads use uncached GETs, prize activity info and detail use the cached GET, and lottery,
 * exchange, turntable and award submission are POSTs. getPrizeActicitiesInfo also reads the app's
 * channel from its manifest meta-data and sends it as a query parameter.
 */
package com.garbera.mq.data.net;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import com.google.gson.JsonObject;
import com.garbera.mq.common.MqApplication;
import com.garbera.mq.data.net.base.BaseNet;
import com.garbera.mq.data.net.base.CallBackListener;
import com.garbera.mq.util.UrlBuilder;

import java.util.Hashtable;
import java.util.Map;

public class MallNet {
	/**
	 * MallNet has no explicit constructor; the shared instance comes from MallNetFactory.
	 */
	public static MallNet getInstance() {
		if (MallNetFactory.instance == null)
			MallNetFactory.instance = new MallNet();
		return MallNetFactory.instance;
	}

	public void getProducts(Map<String,String> queryMap,CallBackListener listener) {
		String url = UrlBuilder.buildUrl("products",queryMap);
		BaseNet.getInstance().get(url, listener);
	}

	public void getExchangeProducts(CallBackListener listener) {
		String url = UrlBuilder.addPath("products/exchangelist");
		BaseNet.getInstance().get(url, listener);
	}

	public void getLotteryProducts(CallBackListener listener) {
		String url = UrlBuilder.addPath("products/lotterylist");
		BaseNet.getInstance().get(url, listener);
	}

	public void getSpecialProducts(CallBackListener listener) {
		String url = UrlBuilder.addPath("products/special");
		BaseNet.getInstance().get(url, listener);
	}

	public void getProductDetail(String productId, CallBackListener listener) {
		String url = UrlBuilder.addPath("products/" + productId + "/detail");
		BaseNet.getInstance().get(url, listener);
	}
    /**
     * 判断是否抽奖过
     * @param listener
     * */
    public void lotteryProduct(String productId,CallBackListener listener){
        // productId travels as a query parameter on a POST with no body; Hashtable throws on a
        // null productId.
        Map<String, String> queryMap = new Hashtable<String, String>();
        queryMap.put("productId", productId);
        String url = UrlBuilder.buildUrl("products/lottery", queryMap);
        BaseNet.getInstance().post(url, listener);
    }

    /**
	 * 获取活动信息
	 * 
	 * @param listener
     *
     *  获取奖项
	 */
	public void getPrizeActicitiesInfo(CallBackListener listener) {
		 String channel = null;
	     ApplicationInfo appInfo = null;
		 try {
			 // The package info is read with GET_META_DATA so that metaData holds the manifest's
			 // meta-data entries.
			 appInfo = MqApplication.getInstance().getApplicationContext()
				.getPackageManager()
				.getApplicationInfo(MqApplication.getInstance().getApplicationContext().getPackageName(),
						PackageManager.GET_META_DATA);
		 } catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		 }
		// If the package lookup failed, the channel falls back to common_channel; if the
		// UMENG_CHANNEL key is absent, getString returns null and the URL carries the text null.
		channel = appInfo == null ? "common_channel" : appInfo.metaData
				.getString("UMENG_CHANNEL");
		// The channel is appended to the path string directly rather than through a query map.
		String url = UrlBuilder.addPath("prizeactivities" + "?" + "channel="
				+ channel);
		BaseNet.getInstance().getWithCache(url, listener);
	}


	/**
	 * activities的详情
	 * @param prizeId 奖项detail
	 * @param listener
	 */
	public void getPrizeActicitiesDetail(String prizeId,CallBackListener listener) {
		String url=UrlBuilder.addPath("prizeactivities/"+prizeId);
		BaseNet.getInstance().getWithCache(url, listener);
	}

	/**
	 * 抽奖
	 * @param userId
	 * @param listener
	 */
	public void lottery(String userId,CallBackListener listener ){
		// userId sits in the path and the POST has no body; exchange below uses the same form.
		String url=UrlBuilder.addPath("prizeactivities/"+userId+"/lottery");
		BaseNet.getInstance().post(url,listener);
	}
	/**
	 * 兑奖
	 * @param userId
	 * @param listener
	 */
	public void exchange(String userId,CallBackListener listener ){
		String url=UrlBuilder.addPath("prizeactivities/"+userId+"/exchange");
		BaseNet.getInstance().post(url,listener);
	}
	/**
	 * 
	 * @param activityId
	 * @param listener
	 * 大转盘
	 */
	public void turntable(String activityId,CallBackListener listener){
		// turntable keys its path by activity id instead of user id, and also posts no body.
		String url= UrlBuilder.addPath("prizeactivities/"+activityId+"/turntable");	
		BaseNet.getInstance().post(url, listener);
	}
	
	/**
	 * 上传地址
	 * @param dataMap 填写信息
	 * @param listener
	 */
	public void submitAwards(JsonObject dataMap,CallBackListener listener){
		String url = UrlBuilder.addPath("awards/submit");
		BaseNet.getInstance().post(url, dataMap, listener);
	}
	
	/**
	 * 是否有中奖未填写，请求网络
	 * @param listener
	 */
	public void unfinshedAward(CallBackListener listener){
		String url= UrlBuilder.addPath("awards/unfinished");
		BaseNet.getInstance().get(url, listener);
	}
	

}
