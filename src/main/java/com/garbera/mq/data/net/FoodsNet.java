/*
 * Builds food-catalogue requests for foods, categories, recommended and hot foods, food detail and
 * user-defined foods, and sends them through the shared BaseNet instance without its cached GET.
 * The catalogue reads take the CallBack type while the custom-food methods take CallBackListener,
 * so callers pass whichever type the method declares.
 */
package com.garbera.mq.data.net;

import com.google.gson.JsonObject;
import com.garbera.mq.data.net.base.BaseNet;
import com.garbera.mq.data.net.base.CallBack;
import com.garbera.mq.data.net.base.CallBackListener;
import com.garbera.mq.util.UrlBuilder;

import java.util.Map;

public class FoodsNet {

	private static final String TAG = "FoodCalorieNet";

	FoodsNet() {
	}

	/**
	 * Returns the instance from FoodsNetFactory, created when that class loads.
	 */
	public static FoodsNet getInstance() {
		if (FoodsNetFactory.instance == null)
			FoodsNetFactory.instance = new FoodsNet();
		return FoodsNetFactory.instance;
	}

	/**
	 * 获取食物
	 * @param queryMap
	 * @param callBack
	 */
	public void getFoodCalorie(Map<String, String> queryMap, CallBack callBack) {
		String url = UrlBuilder.buildUrl("food", queryMap);
		BaseNet.getInstance().get(url, callBack);
	}

	/**
	 * 获取食物分类
	 * @param queryMap
	 * @param callBack
	 */
	public void getFoodCategories(Map<String, String> queryMap, CallBack callBack) {
		String url = UrlBuilder.buildUrl("foodcategories", queryMap);
		BaseNet.getInstance().get(url, callBack);
	}

	/**
	 * 获取食物分类下的食物
	 * @param id
	 * @param queryMap
	 * @param callBack
	 */
	public void getFoodCategoriesFoods(String id, Map<String, String> queryMap, CallBack callBack) {
		// The category id sits inside the recommend path, between food/recommend and /foods.
		String url = UrlBuilder.buildUrl("food/recommend/"+id+"/foods", queryMap);
		BaseNet.getInstance().get(url, callBack);
	}

	/**
	 * 获取热门foods
	 * @param queryMap
	 * @param callBack
	 */
	public void getFoodHotRecommend(Map<String, String> queryMap, CallBack callBack) {
		String url = UrlBuilder.buildUrl("food/recommend", queryMap);
		BaseNet.getInstance().get(url, callBack);
	}
	
	public void createNewFood(JsonObject dataMap, CallBackListener callBack) {
		// The same food/custom path serves creation by POST here and listing by GET in
		// getCustomFood.
		String url = UrlBuilder.addPath("food/custom");
		BaseNet.getInstance().post(url, dataMap, callBack);
	}

	public void getCustomFood(CallBackListener callBack) {
		String url = UrlBuilder.addPath("food/custom");
		BaseNet.getInstance().get(url, callBack);
	}

	/**
	 * 删除自定义食物
	 * @param dataMap
	 * @param callBack
	 */
	public void deleteCustomFood(JsonObject dataMap, CallBackListener callBack) {
		// Deletion is a POST to food/custom/delete carrying the caller's JSON body, not an HTTP
		// DELETE.
		String url = UrlBuilder.addPath("food/custom/delete");
		BaseNet.getInstance().post(url, dataMap, callBack);
	}
	
	/**
	 * 获取食物detail
	 * @param foodId
	 * @param callBack
	 */
	public void getFoodDetail(String foodId, CallBack callBack) {
		String url = UrlBuilder.addPath("food/"+ foodId +"/detail");
		BaseNet.getInstance().get(url, callBack);
	}
	
	

}
