/*
 * Turns a topic link's topicGroup into flat fields. The members of an object become
 * topicGroup_<key>, so its _id lands in topicGroup__id, and a bare id primitive is stored under
 * that same key as a string.
 */
package com.garbera.mq.data.helper;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Map;

public class TopicLinksJsonHelper {
	public static JsonObject nestedTopicLinks(JsonObject jsonObject){
		if (jsonObject.get("topicGroup") != null
				&& !jsonObject.get("topicGroup").isJsonNull()) {
			if (jsonObject.get("topicGroup").isJsonObject()) {
				JsonObject topicGroup = jsonObject.get("topicGroup")
						.getAsJsonObject();
				for (Map.Entry<String, JsonElement> entry : topicGroup
						.entrySet()) {
					jsonObject.add("topicGroup_" + entry.getKey(),
							topicGroup.get(entry.getKey()));
				}
			} else if (jsonObject.get("topicGroup").isJsonPrimitive()) {
				String tgId = jsonObject.get("topicGroup").getAsString();
				jsonObject.addProperty("topicGroup__id", tgId);
			}
		}
		
		// topicGroup is removed for every value, including null and arrays, so the nested form
		// never remains.
		if(jsonObject.has("topicGroup")){
			jsonObject.remove("topicGroup");
		}
		
		return jsonObject;
	}
}
