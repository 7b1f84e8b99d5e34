/*
 * Checks, sets and clears the user's collection of a topic. Each method puts the topic id into a
 * topics/{id}/... path, builds the URL with an empty query map and sends a GET through the BaseNet
 * singleton. Nothing is cached or stored here.
 */
package com.garbera.mq.data.net;

import com.garbera.mq.data.net.base.BaseNet;
import com.garbera.mq.data.net.base.CallBackListener;
import com.garbera.mq.util.UrlBuilder;

import java.util.HashMap;
import java.util.Map;

public class TopicCollectNet {

	TopicCollectNet() {

	}

	public static TopicCollectNet getInstance() {
		if (Factory.instance == null) {
			Factory.instance = new TopicCollectNet();
		}
		return Factory.instance;
	}

	private static class Factory {
		static TopicCollectNet instance = new TopicCollectNet();

		private Factory() {
		}
	}

	public void getIsFavorite(String topicId, CallBackListener callBack) {
		// The map stays empty, so buildUrl gets no query parameters.
		Map<String, String> paramsInput = new HashMap<String, String>();
		String url = UrlBuilder.buildUrl("topics/" + topicId + "/checkCollect",
				paramsInput);
		// Only the check passes the extra TopicDetailActivity label to BaseNet; collect and
		// uncollect use the two-argument get.
		BaseNet.getInstance().get(url, callBack, "TopicDetailActivity");
	}

	public void collectTopic(String topicId, CallBackListener callBack) {
		Map<String, String> paramsInput = new HashMap<String, String>();
		String url = UrlBuilder.buildUrl("topics/" + topicId + "/collect",
				paramsInput);
		BaseNet.getInstance().get(url, callBack);
	}

	public void unCollectTopic(String topicId, CallBackListener callBack) {
		Map<String, String> paramsInput = new HashMap<String, String>();
		String url = UrlBuilder.buildUrl("topics/" + topicId + "/uncollect",
				paramsInput);
		BaseNet.getInstance().get(url, callBack);
	}

}
