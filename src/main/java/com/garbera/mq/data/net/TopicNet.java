/*
 * Client for topic groups, topics and their replies, and for reporting, visit counting and
 * violation reports. Each method builds a path from its ids, makes the URL with UrlBuilder and
 * sends a GET, POST or DELETE on the BaseNet singleton, which does the network work and calls the
 * listener back. Several calls add a string label, such as BaseTopicDetailActivity, as an extra
 * BaseNet argument. Request bodies are either passed in by the caller as JsonObject or built here
 * from plain arguments.
 */
package com.garbera.mq.data.net;

import com.google.gson.JsonObject;
import com.garbera.mq.data.net.base.BaseNet;
import com.garbera.mq.data.net.base.CallBackListener;
import com.garbera.mq.util.UrlBuilder;

import java.util.HashMap;
import java.util.Map;

public class TopicNet {

	TopicNet() {

	}

	public static TopicNet getInstance() {
		if (Factory.instance == null) {
			Factory.instance = new TopicNet();
		}
		return Factory.instance;
	}

	private static class Factory {
		static TopicNet instance = new TopicNet();

		private Factory() {
		}
	}

	/**
	 * type is placed as the last path segment, so type 1 gives topics/user/1, and the request goes
	 * through BaseNet's cached get.
	 */
	public void getMyTopic(Map<String, String> params, CallBackListener callBack, String type) {
		String url = UrlBuilder.buildUrl("topics/user/"+type,params);
		BaseNet.getInstance().getWithCache(url, callBack);
	}

	public void getMyReplyTopic(Map<String, String> params, String userId, CallBackListener callBack) {
		String url = UrlBuilder.buildUrl("topicsReplies/user/"+userId,params);
		BaseNet.getInstance().getWithCache(url, callBack);
	}

	/**
	 * Any extra objects are passed on unchanged as BaseNet's trailing arguments.
	 */
	public void locationReply(String replyId, CallBackListener callBack, Object... objects) {
		String url = UrlBuilder.addPath("topics/reply/"+replyId+"/locate");
		BaseNet.getInstance().get(url, callBack, objects);
	}

	public void gettopicByGroupId(String groupId, Map<String, String> paramsInput,
			CallBackListener callBack) {
		String url = UrlBuilder.buildUrl("topicGroups/"+groupId+"/topics", paramsInput);
		BaseNet.getInstance().getWithCache(url, callBack);
	}

	public void getTopTopic(String groupId, Map<String, String> paramsInput,
			CallBackListener callBack) {
		String url = UrlBuilder.buildUrl("topicGroups/"+groupId+"/topics/top",paramsInput);
		BaseNet.getInstance().get(url, callBack);
	}

	public void getTopicsReplies(String topicId,
								 Map<String, String> paramsInput, CallBackListener callBack) {
		String url = UrlBuilder.buildUrl("topics/"+topicId+"/replies", paramsInput);
		// Reply listings and reply posts for a topic share the BaseTopicDetailActivity label,
		// while reply-of-reply calls use BaseTopicReplyDetailActivity.
		BaseNet.getInstance().get(url, callBack, "BaseTopicDetailActivity");
	}

	//获取一个二级回复的楼中楼
	public void getTopicsReplyReplies(String replyId,
									  Map<String, String> paramsInput, CallBackListener callBack) {
		String url = UrlBuilder.buildUrl("topics/reply/"+replyId+"/replies", paramsInput);
		BaseNet.getInstance().get(url, callBack, "BaseTopicReplyDetailActivity");
	}

	public void publishTopic(String groupId, JsonObject paramsInput,
			CallBackListener callBack) {
		String url = UrlBuilder.addPath("topicGroups/"+groupId+"/topics");
		BaseNet.getInstance().post(url, paramsInput, callBack);

	}

	public void postReplyTopic(String topicId, JsonObject paramsInput,
			CallBackListener callBack) {
		String url = UrlBuilder.addPath("topics/"+topicId+"/replies");
		BaseNet.getInstance().post(url, paramsInput, callBack, "BaseTopicDetailActivity");
	}

	/**
	 * The reply id follows the topic id directly, so topic 5 and reply 9 give topics/5/9/replies.
	 * postUserReplyReply adds the target user id as one more segment before replies.
	 */
	public void postReplyReply(String topicId, String replyId, JsonObject paramsInput,
							   CallBackListener callBack) {
		String url = UrlBuilder.addPath("topics/"+topicId+"/"+replyId+"/replies");
		BaseNet.getInstance().post(url, paramsInput, callBack, "BaseTopicReplyDetailActivity");
	}

	public void postUserReplyReply(String topicId, String replyId, String toUserId, JsonObject paramsInput,
							   CallBackListener callBack) {
		String url = UrlBuilder.addPath("topics/"+topicId+"/"+replyId+"/"+toUserId+"/replies");
		BaseNet.getInstance().post(url, paramsInput, callBack, "BaseTopicReplyDetailActivity");
	}

	public void deleteTopic(String topicId, CallBackListener callBack) {
		String url = UrlBuilder.addPath("topics/"+topicId);
		// Deletes pass their own labels, deleteTopic and deleteReply, as the extra BaseNet
		// argument.
		BaseNet.getInstance().delete(url, callBack, "deleteTopic");
	}

	public void deleteTopicReply(String replyId, CallBackListener callBack) {
		String url = UrlBuilder.addPath("topics/reply/"+replyId);
		BaseNet.getInstance().delete(url, callBack, "deleteReply");
	}

	/**
	 * This overload takes no type and lists the current user's topics from myTopicSet/, trailing
	 * slash kept, through the cache.
	 */
	public void getMyTopic(Map<String, String> paramsInput,CallBackListener callBack) {
		String url = UrlBuilder.buildUrl("myTopicSet/",paramsInput);
		BaseNet.getInstance().getWithCache(url, callBack);
	}

	public void getTopicBestByGroupId(String groupId, Map<String, String> paramsInput,
			CallBackListener callBack) {
		String url = UrlBuilder.buildUrl("topicGroups/"+groupId+"/topics/best",paramsInput);
		BaseNet.getInstance().get(url, callBack);
	}

	public void getTopicOwnReplies(String topicId,
			Map<String, String> paramsInput, CallBackListener callBack) {
		String url = UrlBuilder.buildUrl("topics/"+topicId+"/replies/own", paramsInput);
		BaseNet.getInstance().get(url, callBack, "BaseTopicDetailActivity");

	}

	/**
	 * The body holds the target id as reportId, the numeric type as reportType and the message as
	 * reason, and is posted to report.
	 */
	public void report(String reportId, int type, String msg, CallBackListener callBack) {
		String url = UrlBuilder.addPath("report");
		JsonObject jsonInput = new JsonObject();
		jsonInput.addProperty("reportId", reportId);
		jsonInput.addProperty("reportType", type);
		jsonInput.addProperty("reason", msg);
		BaseNet.getInstance().post(url, jsonInput, callBack, "report");
	}

	//被访问id（主题或回复id）
	public void vist(String id, String type, CallBackListener callBack) {
		// Visits are sent as a GET with type and id as query parameters, not as a body.
		Map<String, String> paramsInput = new HashMap<String, String>();
        paramsInput.put("type", type);
        paramsInput.put("id", id);
		String url = UrlBuilder.buildUrl("sta/visit", paramsInput);
		BaseNet.getInstance().get(url, callBack, "vist");
	}

	public void violateReason(CallBackListener callBack) {
		String url = UrlBuilder.addPath("violate/reason");
		BaseNet.getInstance().get(url, callBack, "violate");
	}

	/**
	 * Both the free-text reason and reasonId are sent as given, next to the numeric type, in a
	 * JSON body posted to violate.
	 */
	public void violate(String id, int type, String reason, String reasonId, CallBackListener callBack) {
		String url = UrlBuilder.addPath("violate");
		JsonObject jsonInput = new JsonObject();
		jsonInput.addProperty("id", id);
		jsonInput.addProperty("type", type);
		jsonInput.addProperty("reason", reason);
		jsonInput.addProperty("reasonId", reasonId);
		BaseNet.getInstance().post(url, jsonInput, callBack, "violate");
	}
}
