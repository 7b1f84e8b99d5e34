/*
 * Lists the users someone follows through BaseNet's cached GET, and follows or unfollows users by
 * posting a caller-built JSON body; the singleton lives in FollowNetFactory.
 */
package com.garbera.mq.data.net;

import com.google.gson.JsonObject;
import com.garbera.mq.data.net.base.BaseNet;
import com.garbera.mq.data.net.base.CallBackListener;
import com.garbera.mq.util.UrlBuilder;

import java.util.Map;

public class FollowNet {
	
	FollowNet() {
	}

	public static FollowNet getInstance() {
		if (FollowNetFactory.instance == null)
			FollowNetFactory.instance = new FollowNet();
		return FollowNetFactory.instance;
	}
	
	public void getFollow(Map<String, String> queryMap, CallBackListener callBack,String userId) {
		// userId is concatenated into the path as given, so a null id becomes the text null.
		String url = UrlBuilder.buildUrl("users/"+userId+"/attentions", queryMap);
		BaseNet.getInstance().getWithCache(url, callBack);
	}


	/**
	 * 取关该用户
	 * @param dataMap
	 * @param listener
	 */
	public void unFollow(JsonObject dataMap, CallBackListener listener) {
		// The JSON body is posted unchanged; nothing is added to it here.
		String url = UrlBuilder.addPath("unfollow");
		BaseNet.getInstance().post(url, dataMap, listener);
	}

	/**
	 * 关注该用户
	 * @param dataMap
	 * @param listener
	 */
	public void follow(JsonObject dataMap, CallBackListener listener) {
		String url = UrlBuilder.addPath("follow");
		BaseNet.getInstance().post(url, dataMap, listener);
	}
}
