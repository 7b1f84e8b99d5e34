/*
 * Flattens group-related JSON (topics, topic replies, discussion groups, banners, group details)
 * in place. Members of nested objects are copied onto the outer object under prefixed keys such as
 * user_, topic_, topicGroup_ and editor_. Each method changes and returns its argument. The prefix
 * is joined directly to the inner key, so a nested topicGroup _id becomes topicGroup__id, the same
 * key written for a bare topicGroup id string. Topic links found in topics and replies are passed
 * to TopicLinksJsonHelper, and topic replies recurse into their nested reply arrays.
 */
package com.garbera.mq.data.helper;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.util.Iterator;
import java.util.Map;
import java.util.Map.Entry;

public class GroupJsonHelper {
	/**
	 * Unlike nestedTopicReply, this removes the user, topicGroup and topic objects after
	 * flattening them, so only the prefixed fields remain.
	 */
	public static JsonObject nestedTopic(JsonObject topic) {
		if (topic.has("user") && topic.get("user").isJsonObject()
				&& !topic.get("user").isJsonNull()) {
			JsonObject user = topic.get("user").getAsJsonObject();
			topic.remove("user");
			if (user.has("profile")) {
				JsonObject profile = user.get("profile").getAsJsonObject();
				for (Map.Entry<String, JsonElement> entry : profile.entrySet()) {
					topic.add("user_" + entry.getKey(),
							profile.get(entry.getKey()));
				}
			}
			if (user.has("_id")) {
				topic.add("user_id", user.get("_id"));
			}

			if (user.has("roles") && user.get("roles").isJsonArray()) {
				JsonArray jsonArray = user.get("roles").getAsJsonArray();
				Iterator<JsonElement> iterator = jsonArray.iterator();

				while (iterator.hasNext()) {
					JsonElement jsonElement = iterator.next();
					// Each role must be a primitive, because getAsString on an object or array
					// element throws. The loop does not stop at the first match; a later match
					// only writes the same true value again.
					if(jsonElement.getAsString().equals("groupEditor")){
						topic.add("user_groupEditor", new JsonPrimitive(true));
					}
				}
			}
		}else if(topic.has("user") && topic.get("user").isJsonNull()){
			// A null user keeps its key and gets user_id set to JsonNull. A user of any other
			// non-object type is left as it is, with no user_ fields.
			topic.add("user_id", null);
		}

		if (topic.get("topicGroup") != null
				&& topic.get("topicGroup").isJsonObject()) {
			JsonObject topicGroup = topic.get("topicGroup").getAsJsonObject();
			topic.remove("topicGroup");
			// Example: {"_id":"g1","name":"A"} yields topicGroup__id and topicGroup_name.
			for (Map.Entry<String, JsonElement> entry : topicGroup.entrySet()) {
				topic.add("topicGroup_" + entry.getKey(),
						topicGroup.get(entry.getKey()));
			}
		}

		if (topic.get("topic") != null && topic.get("topic").isJsonObject()) {
			JsonObject topicJson = topic.get("topic").getAsJsonObject();
			topic.remove("topic");
			for (Map.Entry<String, JsonElement> entry : topicJson.entrySet()) {
				topic.add("topic_" + entry.getKey(), topicJson.get(entry.getKey()));
			}
		}

		if (topic.get("topicLinks") != null
				&& topic.get("topicLinks").isJsonArray()) {
			JsonArray topicLinks = topic.get("topicLinks").getAsJsonArray();
			// Each link must be an object. Links are changed in place, so the returned value is
			// not needed.
			for (int i = 0; i < topicLinks.size(); i++) {
				JsonObject topicLink = topicLinks.get(i).getAsJsonObject();
				TopicLinksJsonHelper.nestedTopicLinks(topicLink);
			}
		}

		return topic;
	}

	/**
	 * Flattens a reply and, through recursion, its nested replies. The author goes into user_
	 * fields and the addressee into to_user_ fields, while user, to and topic stay as objects next
	 * to the copies.
	 */
	public static JsonObject nestedTopicReply(JsonObject topicReply) {
		if (topicReply.has("user") && topicReply.get("user").isJsonObject()) {
			JsonObject user = topicReply.get("user").getAsJsonObject();
			if (user.has("profile")) {
				JsonObject profile = user.get("profile").getAsJsonObject();
				for (Map.Entry<String, JsonElement> entry : profile.entrySet()) {
					topicReply.add("user_" + entry.getKey(),
							profile.get(entry.getKey()));
				}
			}
			if (user.has("_id")) {
				topicReply.add("user_id", user.get("_id"));
			}
			if (user.has("roles") && user.get("roles").isJsonArray()) {
				JsonArray jsonArray = user.get("roles").getAsJsonArray();
				Iterator<JsonElement> iterator = jsonArray.iterator();

				while (iterator.hasNext()) {
					JsonElement jsonElement = iterator.next();
					if(jsonElement.getAsString().equals("groupEditor")){
						topicReply.add("user_groupEditor", new JsonPrimitive(true));
					}
				}
			}
		}else if(topicReply.has("user") && topicReply.get("user").isJsonNull()){
			topicReply.add("user_id", null);
		}
		
		
		
		if (topicReply.has("to")&&topicReply.get("to").isJsonObject()) {
			JsonObject user = topicReply.get("to").getAsJsonObject();
			if (user.has("profile")) {
				JsonObject profile = user.get("profile").getAsJsonObject();
				for (Map.Entry<String, JsonElement> entry : profile.entrySet()) {
					topicReply.add("to_user_" + entry.getKey(),
							profile.get(entry.getKey()));
				}
			}
			if (user.has("_id")) {
				topicReply.add("to_user_id", user.get("_id"));
			}
			if (user.has("roles") && user.get("roles").isJsonArray()) {
				JsonArray jsonArray = user.get("roles").getAsJsonArray();
				Iterator<JsonElement> iterator = jsonArray.iterator();
				
				while (iterator.hasNext()) {
					JsonElement jsonElement = iterator.next();
					if(jsonElement.getAsString().equals("groupEditor")){
						topicReply.add("to_user_groupEditor", new JsonPrimitive(true));
					}
				}
			}
		}

		if (topicReply.has("topicReplyReply")
				&& topicReply.get("topicReplyReply").isJsonArray()) {
			JsonArray jsonReplyReplyArray = topicReply.get("topicReplyReply")
					.getAsJsonArray();
			for (JsonElement jsonElement : jsonReplyReplyArray) {
				// The cast throws ClassCastException if an entry is not an object. The recursion
				// goes as deep as replies are nested in the payload.
				JsonObject object = (JsonObject) jsonElement;
				nestedTopicReply(object);
			}
		}

		if (topicReply.has("topicReplyReplies")
				&& topicReply.get("topicReplyReplies").isJsonArray()) {
			JsonArray jsonReplyReplyArray = topicReply.get("topicReplyReplies")
					.getAsJsonArray();
			for (JsonElement jsonElement : jsonReplyReplyArray) {
				JsonObject object = (JsonObject) jsonElement;
				nestedTopicReply(object);
			}
		}

		if (topicReply.has("topic")
				&& topicReply.get("topic").isJsonObject()) {
			JsonObject topic = topicReply.get("topic").getAsJsonObject();
			for (Entry<String, JsonElement> entry : topic.entrySet()) {
				topicReply.add("topic_" + entry.getKey(),
						topic.get(entry.getKey()));
			}
		}

		// photos always ends up as an array of primitives. Array entries that are not primitives
		// are dropped, a single primitive becomes a one-element array, and a null or object value
		// becomes an empty array.
		if (topicReply.has("photos") && topicReply.isJsonObject()) {
			JsonArray photoArr = new JsonArray();
			if (topicReply.get("photos") != null) {
				if (topicReply.get("photos").isJsonArray()) {
					JsonArray photoArray = topicReply.get("photos")
							.getAsJsonArray();
					Iterator<JsonElement> iterator = photoArray.iterator();
					while (iterator.hasNext()){
						JsonElement jsonElement = iterator.next();
						if(jsonElement.isJsonPrimitive()){
							photoArr.add(jsonElement);
						}
					}
					
				} else if (topicReply.get("photos").isJsonPrimitive()) {
					photoArr.add(topicReply.get("photos"));
				}
			}
			topicReply.remove("photos");
			topicReply.add("photos", photoArr);
		}
		
		if (topicReply.get("links") != null
				&& topicReply.get("links").isJsonArray()) {
			JsonArray links = topicReply.get("links").getAsJsonArray();
			for (int i = 0; i < links.size(); i++) {
				JsonObject link = links.get(i).getAsJsonObject();
				TopicLinksJsonHelper.nestedTopicLinks(link);
			}
		}

		return topicReply;
	}

	/**
	 * Copies the creator into user_ fields and the owning group into topicGroup_ fields without
	 * removing either object. Roles are not checked here.
	 */
	public static JsonObject nestedDiscussGroup(JsonObject group) {
		if (group.has("user") && group.get("user").isJsonObject()) {
			JsonObject user = group.get("user").getAsJsonObject();
			if (user.has("profile")) {
				JsonObject profile = user.get("profile").getAsJsonObject();
				for (Map.Entry<String, JsonElement> entry : profile.entrySet()) {
					group.add("user_" + entry.getKey(),
							profile.get(entry.getKey()));
				}
			}
			if (user.has("_id")) {
				group.add("user_id", user.get("_id"));
			}
		}else if(group.has("user") && group.get("user").isJsonNull()){
			group.add("user_id", null);
		}

		if (group.has("topicGroup")
				&& group.get("topicGroup").isJsonObject()) {
			JsonObject topicReply = group.get("topicGroup").getAsJsonObject();
			for (Map.Entry<String, JsonElement> entry : topicReply.entrySet()) {
				group.add("topicGroup_" + entry.getKey(),
						topicReply.get(entry.getKey()));
			}
		}
		return group;
	}

	/**
	 * Handles topicGroup the same way as TopicLinksJsonHelper.nestedTopicLinks. An object is
	 * flattened, a primitive is stored as the string topicGroup__id, and the topicGroup key is
	 * then removed in every case. This includes null or array values, which produce no fields.
	 */
	public static JsonObject nestedGroupBanner(JsonObject banner) {
		if (banner.get("topicGroup") != null
				&& !banner.get("topicGroup").isJsonNull()) {
			if (banner.get("topicGroup").isJsonObject()) {
				JsonObject jsonObject = banner.get("topicGroup")
						.getAsJsonObject();
				for (Map.Entry<String, JsonElement> entry : jsonObject
						.entrySet()) {
					banner.add("topicGroup_" + entry.getKey(),
							jsonObject.get(entry.getKey()));
				}
			} else if (banner.get("topicGroup").isJsonPrimitive()) {
				String tgId = banner.get("topicGroup").getAsString();
				banner.addProperty("topicGroup__id", tgId);
			}
		}
		
		if(banner.has("topicGroup")){
			banner.remove("topicGroup");
		}
		return banner;
	}

	/**
	 * A tgManager object must carry _id and a profile object; otherwise get returns null and the
	 * next call throws NullPointerException. Its id is stored as the string editor_id and its
	 * profile members as editor_ fields, while tgManager itself stays.
	 */
	public static JsonObject nestGroupDetail(JsonObject group) {
		if (group.get("tgManager") != null
				&& !group.get("tgManager").isJsonNull()) {
			if (group.get("tgManager").isJsonObject()) {
				JsonObject tgManager = group.get("tgManager")
						.getAsJsonObject();

				String id = tgManager.get("_id").getAsString();
				group.addProperty("editor_id", id);
				JsonObject profile = tgManager.get("profile").getAsJsonObject();
				for (Map.Entry<String, JsonElement> entry : profile
						.entrySet()) {
					group.add("editor_" + entry.getKey(),
							profile.get(entry.getKey()));
				}
			}
		}
		return group;

	}
}
