/*
 * Builds topic-group, topic and banner requests and sends them through the shared BaseNet
 * instance; group lists, group details, score banners, the topicTag read and group recommendations
 * use the cached GET, while notice counts, plain banners and hot topics use the uncached GET.
 */
package com.garbera.mq.data.net;

import com.garbera.mq.data.net.base.BaseNet;
import com.garbera.mq.data.net.base.CallBack;
import com.garbera.mq.data.net.base.CallBackListener;
import com.garbera.mq.util.UrlBuilder;

import java.util.Hashtable;
import java.util.Map;

public class GroupNet {

	public static GroupNet getInstance() {
		// GroupNet has no explicit constructor, so the default public one exists; the shared
		// instance comes from GroupNetFactory.
		if (GroupNetFactory.instance == null)
			GroupNetFactory.instance = new GroupNet();
		return GroupNetFactory.instance;
	}

	public void gettopicGroupes(Map<String, String> queryMap,CallBackListener callBack) {
		String url = UrlBuilder.buildUrl("topicGroups",queryMap);
		BaseNet.getInstance().getWithCache(url, callBack);
	}
	

	/**
	 *  获取话题相关消息
	 * @param userId
	 * @param callBack
	 */
	public void gettopicGroupesMessage(String userId,CallBackListener callBack) {
		// userId is placed in the path, not in the query.
		String url =UrlBuilder.addPath("topicGroups/user/"+userId+"/noticesCount");
		BaseNet.getInstance().get(url, callBack);
	}

	/**
	 * 话题页的 banner
	 * @param listener
	 */
	public void getGroupBanner(CallBackListener listener) {
		String url = UrlBuilder.addPath("banners");
		BaseNet.getInstance().get(url, listener);
	}

	/**
	 * @param type banner 类型
	 * @param topicGroup 话题组Id，为空时不传
	 * @param listener
	 */
	public void getScoreBanner(int type,String topicGroup,CallBackListener listener) {
		// topicGroup must be non-null, since equals would throw on null; an empty string leaves
		// the parameter out, e.g. (2, "") sends only type=2.
		Map<String, String> queryMap = new Hashtable<String, String>();
		queryMap.put("type", type+"");
		if (!topicGroup.equals(""))
			queryMap.put("topicGroup", topicGroup);
		String url = UrlBuilder.buildUrl("banners", queryMap);
		BaseNet.getInstance().getWithCache(url, listener);
	}

	/**
	 * 获取热点话题
	 * @param queryMap
	 * @param callBack
	 */
	public void getHotTopic(Map<String, String> queryMap,CallBack callBack) {
		String url = UrlBuilder.buildUrl("topics/hot",queryMap);
		BaseNet.getInstance().get(url, callBack);
	}

	/**
	 *
	 * @param groupId 获取当前话题详情信息
	 * @param callBack
	 */
	public void getGroupDetail(String groupId,CallBack callBack) {
		String url = UrlBuilder.addPath("topicGroups/"+groupId);
		BaseNet.getInstance().getWithCache(url, callBack);
	}

	/**
	 * 获取一条话题
	 * @param callBack
	 */
	public void getTodayTopic(CallBack callBack) {
		String url = UrlBuilder.addPath("topicTag");
		BaseNet.getInstance().getWithCache(url, callBack);
	}

	public void getGroupRecommendUser(String groupId, CallBack callBack) {
		String url = UrlBuilder.addPath("topicGroups/"+groupId+"/recommend");
		BaseNet.getInstance().getWithCache(url, callBack);
	}

}
