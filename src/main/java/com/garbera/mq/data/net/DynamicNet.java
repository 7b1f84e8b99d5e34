/*
 * Builds the feed and post requests for dynamics and sends them through the shared BaseNet
 * instance; the feed read uses BaseNet's cached GET while the status check and posts do not.
 * Optional feed parameters are left out of the query rather than sent as defaults.
 */
package com.garbera.mq.data.net;

import com.google.gson.JsonObject;
import com.garbera.mq.data.net.base.BaseNet;
import com.garbera.mq.data.net.base.CallBackListener;
import com.garbera.mq.util.UrlBuilder;

import java.util.HashMap;
import java.util.Map;

public class DynamicNet {
	/** 默认请求时最近动态的时间 */
	public static final int INIT_TIME = 0;

	DynamicNet() {
	}

	/**
	 * The instance comes from DynamicNetFactory, created when that class loads.
	 */
	public static DynamicNet getInstance() {
		if (DynamicNetFactory.instance == null)
			DynamicNetFactory.instance = new DynamicNet();
		return DynamicNetFactory.instance;
	}

	/**
	 * 获取动态
	 * @param firstTime 之前最新的动态时间
	 * @param lastTime 最初的动态时间
	 * @param size 请求动态个数
	 * @param userId 用户Id
	 * @param isRecommend 是否被推荐 1：推荐
	 * @param callBack
	 */
	public void getDynamic(long firstTime, long lastTime, int size,
			String userId, int isRecommend,
			CallBackListener callBack) {
		// Zero times mean no bound, size 0 becomes 10, and null, empty or visitor user ids are
		// omitted; e.g. (0, 1500, 0, "visitor", 1) yields lastTime=1500, size=10, recommend=1.
		Map<String, String> map = new HashMap<String, String>();
		if (lastTime!=INIT_TIME) {
			map.put("lastTime",""+lastTime);
		}
		if (firstTime!=INIT_TIME) {
			map.put("firstTime", ""+firstTime);
		}
		if (size!=0)
			map.put("size", ""+size);
		else
			map.put("size", ""+10);
		if (isRecommend!=0) {
			map.put("recommend", ""+isRecommend);
		}
		if (userId != null&&!userId.equals("")&&!userId.equals("visitor")) {
			map.put("userId", userId);
		}
		String url = UrlBuilder.buildUrl("dynamics",map);
		BaseNet.getInstance().getWithCache(url, callBack);
	}

	public void getDynamicStatus(CallBackListener callBack) {
		String url = UrlBuilder.addPath("dynamics/new");
		BaseNet.getInstance().get(url, callBack);
	}

	/**
	 * 分享完成后发表动态
	 * @param id
	 * @param callBack
	 */
	public void postShareDynamic(String id, String content,CallBackListener callBack) {
		String url = UrlBuilder.addPath("dynamic");
		JsonObject json = new JsonObject();
		// A share always sends type 2 and isOpen 1; content is added only when non-empty.
		json.addProperty("type", 2);
		json.addProperty("isOpen", 1);
		json.addProperty("id", id);
		if (content!=null&&content.length()>0){
			json.addProperty("content", content);
		}
		BaseNet.getInstance().post(url, json, callBack);
	}

	/**
	 *  发送一条新的日志 创建动态
	 * @param dataMap
	 * @param callBack
	 */
	public void postDynamic(JsonObject dataMap, CallBackListener callBack) {
		String url = UrlBuilder.addPath("dynamic");
		BaseNet.getInstance().post(url, dataMap, callBack);
	}

	/**
	 * 删除日志和动态
	 * @param diaryId 日记Id
	 * @param listener
	 */
	public void deleteDynamicByDiaryId(String diaryId, final CallBackListener listener) {
		// Same endpoint as DiaryNet.deleteDiaries but without its id check, so any id is sent.
		String url = UrlBuilder.addPath("diaries/" + diaryId + "/delete");
		BaseNet.getInstance().post(url, listener);
	}

	/**
	 * 删除日志和动态
	 * @param id 日记动态Id
	 * @param listener
	 */
	public void deleteDynamicById(String id, String type, final CallBackListener listener) {
		String url = UrlBuilder.addPath("dynamics/" + id + "/delete");
		JsonObject json = new JsonObject();
		// type goes into the JSON body as a string property.
		json.addProperty("type", type);
		BaseNet.getInstance().post(url, json, listener);

	}

}
