/*
 * Flattens nested diary, reply and message JSON in place by copying the members of inner objects
 * (content, profiles, a named child) onto the outer object. Each method changes and returns the
 * object it was given. A copied member replaces any outer member with the same key, because
 * JsonObject.add overwrites.
 */
package com.garbera.mq.data.helper;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.garbera.mq.util.LogUtils;

import java.util.Iterator;
import java.util.Map;
import java.util.Map.Entry;

public class DiaryJsonHelper {

	private static final String TAG = LogUtils.makeLogTag(DiaryJsonHelper.class);

	/**
	 * content stays in place after its members are copied up. A user that is missing, null or not
	 * an object becomes an empty string.
	 */
	public static JsonObject nestedDiary(JsonObject diaryJson) {
		//格式化diary
		
		if(diaryJson.has("content") && !diaryJson.get("content").isJsonNull()){
			JsonObject content = diaryJson.get("content").getAsJsonObject();
			Iterator<Entry<String, JsonElement>>  it = content.entrySet().iterator();
			while(it.hasNext()){
				Entry<String, JsonElement> entity = it.next();
				diaryJson.add(entity.getKey(), content.get(entity.getKey()));
			}
		}
		
		if(diaryJson.has("mission") && !diaryJson.get("mission").isJsonNull()){
			// A mission given as a primitive or an array is dropped, so the diary ends up with
			// either a mission object or no mission key.
			if(!diaryJson.get("mission").isJsonObject()){
				diaryJson.get("mission").getAsString();
				diaryJson.remove("mission");
			}
		}
		
		//格式化user
		if(diaryJson.has("user") && !diaryJson.get("user").isJsonNull() && diaryJson.get("user").isJsonObject()){
			JsonObject userJson = diaryJson.get("user").getAsJsonObject();
			if(userJson.has("profile")){
				// profile must be an object here, because a null or primitive profile makes
				// getAsJsonObject throw.
				JsonObject profileJson = userJson.get("profile").getAsJsonObject();
				for(Map.Entry<String, JsonElement> entry : profileJson.entrySet()){
					diaryJson.add(entry.getKey(), profileJson.get(entry.getKey()));
				}
			}
		}else{
			diaryJson.remove("user");
			diaryJson.add("user", new JsonPrimitive(""));
		}
		
		return diaryJson;
	}

	/**
	 * User fields come from the supplied userJson, not from the diary. If content is present it
	 * must be an object: a JsonNull content throws here, which nestedDiary does not do.
	 */
	public static JsonObject nestedMyDiary(JsonObject diaryJson, JsonObject userJson) {

		// 格式化diary
		if (diaryJson.has("content")) {
			JsonObject content = diaryJson.get("content").getAsJsonObject();
			Iterator<Entry<String, JsonElement>> it = content.entrySet()
					.iterator();
			while (it.hasNext()) {
				Entry<String, JsonElement> entity = it.next();
				diaryJson.add(entity.getKey(), content.get(entity.getKey()));
			}
		}

		if (diaryJson.has("photos")) {
			JsonArray photos = diaryJson.get("photos").getAsJsonArray();
			JsonArray photoArr = new JsonArray();

			// Example: [{"url":"a.jpg"},"b.jpg",null,{}] becomes ["a.jpg","b.jpg"]. Objects
			// without url and null entries are dropped, and other values go through getAsString.
			for (JsonElement e : photos) {

				if (e.isJsonObject()) {
					if (e.getAsJsonObject().get("url") != null) {
						String photo = e.getAsJsonObject().get("url")
								.getAsString();
						photoArr.add(new JsonPrimitive(photo));
					}
				} else {
					if (!e.isJsonNull()) {
						String photo = e.getAsString();
						photoArr.add(new JsonPrimitive(photo));
					}
				}
			}
			
			diaryJson.remove("photos");
			diaryJson.add("photos", photoArr);
		}

		// A null userJson leaves the diary without any profile fields.
		if (userJson != null && userJson.has("profile")) {
			JsonObject profileJson = userJson.get("profile").getAsJsonObject();
			for (Map.Entry<String, JsonElement> entry : profileJson.entrySet()) {
				diaryJson.add(entry.getKey(), profileJson.get(entry.getKey()));
			}
		}

		return diaryJson;
	}

	/**
	 * Handles content and mission the same way as nestedDiary, but leaves user untouched.
	 */
	public static JsonObject nestedMyDiary(JsonObject diaryJson) {
		// 格式化diary
		if (diaryJson.has("content") && !diaryJson.get("content").isJsonNull()) {
			JsonObject content = diaryJson.get("content").getAsJsonObject();
			Iterator<Map.Entry<String, JsonElement>> it = content.entrySet()
					.iterator();

			while (it.hasNext()) {
				Map.Entry<String, JsonElement> entity = it.next();
				diaryJson.add(entity.getKey(), content.get(entity.getKey()));
			}
		}

		if (diaryJson.has("mission") && !diaryJson.get("mission").isJsonNull()) {
			if (!diaryJson.get("mission").isJsonObject()) {
				diaryJson.get("mission").getAsString();
				diaryJson.remove("mission");
			}
		}
		return diaryJson;
	}

	/**
	 * The author's profile is copied into from_ fields and user is then replaced by the author's
	 * _id. A non-null user needs a profile object and a roles array, or getAsJsonObject or
	 * getAsJsonArray throws.
	 */
	public static JsonObject nestedReply(JsonObject reply) {
		if (reply.has("user")) {
			if (reply.get("user").isJsonNull()) {
				// Adding null stores JsonNull, so the user key remains.
				reply.add("user", null);
			} else {
				JsonObject fromJson = reply.get("user").getAsJsonObject()
						.get("profile").getAsJsonObject();
				Iterator it = fromJson.entrySet().iterator();
				while (it.hasNext()) {
					Entry entry = (Entry) it.next();
					reply.add("from_" + entry.getKey(),
							fromJson.get ((String) entry.getKey()));
				}

				JsonArray roleJossn = reply.get("user").getAsJsonObject()
						.get("roles").getAsJsonArray();
				if(roleJossn != null){
					// isEditor is only added, as true, when a role equals groupEditor.
					for(int i = 0; i < roleJossn.size() ; i ++){
						String role = roleJossn.get(i).getAsString();
						if(role.equals("groupEditor")){
							reply.add("isEditor", new JsonPrimitive(true));
							break;
						}
					}
				}
				// This step comes last because the reads above still need the user object. A
				// missing _id turns user into JsonNull.
				reply.add("user", reply.get("user").getAsJsonObject()
						.get("_id"));
			}
		}

		if (reply.has("to")) {
			if (reply.get("to") != null && reply.get("to").isJsonObject()) {
				JsonObject toJson = reply.get("to").getAsJsonObject()
						.get("profile").getAsJsonObject();
				Iterator it = toJson.entrySet().iterator();
				while (it.hasNext()) {
					Entry entry = (Entry) it.next();
					reply.add("to_" + entry.getKey(),
							toJson.get((String) entry.getKey()));
				}
			}
		}

		return reply;
	}

	/**
	 * Copies the members of the object stored under the key string, except _id, so the outer id is
	 * kept. The inner object also stays, and the key must hold an object.
	 */
	public static JsonObject nestedMessage(JsonObject jsonObject, String string) {
		JsonObject object = jsonObject.get(string).getAsJsonObject();
		Iterator it = object.entrySet().iterator();
		while (it.hasNext()) {
			Entry entry = (Entry) it.next();
			if (!entry.getKey().equals("_id")) {
				jsonObject.add((String) entry.getKey(),
						object.get((String) entry.getKey()));
			}
		}
		return jsonObject;
	}

	public static JsonObject nestedDiaryContent(JsonObject diaryObject) {
		if(diaryObject.has("content") && !diaryObject.get("content").isJsonNull()){
			JsonObject content = diaryObject.get("content").getAsJsonObject();
			Iterator<Map.Entry<String, JsonElement>> it = content
					.entrySet().iterator();
			while (it.hasNext()) {
				Map.Entry<String, JsonElement> entry = it.next();
				diaryObject.add(entry.getKey(),content.get(entry.getKey()));
			}
		}
		// content is removed even when it was JsonNull, so the key never remains afterwards.
		diaryObject.remove("content");
		return diaryObject;
	}
	
	/**
	 * Adds task, equal to _id, inside the subtask object rather than on the diary.
	 */
	public static JsonObject nestedDiarySubtask(JsonObject diaryObject) {
		if(diaryObject.has("subtask") && !diaryObject.get("subtask").isJsonNull()){
			JsonObject subtask = diaryObject.get("subtask").getAsJsonObject();
			if(subtask.has("_id")){
				subtask.add("task", subtask.get("_id"));
			}
		}
		return diaryObject;
	}

}
