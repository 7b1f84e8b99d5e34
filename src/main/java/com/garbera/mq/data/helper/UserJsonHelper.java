/*
 * Flattens a user payload by copying profile members onto the top level, sets an editor flag from
 * roles, and saves any beQuiet settings through UserMessageAvoidDB as a side effect. nestedUser
 * returns the changed JSON. nestedUserLogin instead builds a User from it and falls back to a
 * token kept in preferences.
 */
package com.garbera.mq.data.helper;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.garbera.mq.common.MqApplication;
import com.garbera.mq.data.dao.User;
import com.garbera.mq.data.dao.UserMessageAvoid;
import com.garbera.mq.data.datasource.UserMessageAvoidDB;
import com.garbera.mq.util.PrefManager;
import com.garbera.mq.util.StringUtil;

import java.util.Map;

public class UserJsonHelper {
	public static JsonObject nestedUser(JsonObject userJson) {
		// profile must be present as an object; otherwise get returns null and this call throws.
		JsonObject profileJson = userJson.get("profile").getAsJsonObject();
		for (Map.Entry<String, JsonElement> entry : profileJson.entrySet()) {
			userJson.add(entry.getKey(), profileJson.get(entry.getKey()));
		}

		if (userJson.get("roles") != null && !userJson.get("roles").isJsonNull()) {
			JsonArray array = userJson.get("roles").getAsJsonArray();
			for (int i = 0; i < array.size(); i++) {
				String role = array.get(i).getAsString();
				// contains matches substrings, so a role such as groupEditorAdmin also counts,
				// unlike the equals checks in the other helpers.
				if (role.contains("groupEditor")) {
					userJson.add("isEditor", new JsonPrimitive(true));
					break;
				}
			}
		}
		if (userJson.get("beQuiet")!=null && !userJson.get("beQuiet").isJsonNull()) {
			JsonObject quiet = userJson.get("beQuiet").getAsJsonObject();
			if (quiet!= null && !quiet.isJsonNull()) {
				Gson gson = new Gson();
				UserMessageAvoid messageAvoid = gson.fromJson(quiet,
						UserMessageAvoid.class);
				// The user must have an _id whenever beQuiet is present, because the stored
				// settings are tagged with it.
				messageAvoid.setUserid(userJson.get("_id").getAsString());
				UserMessageAvoidDB.insertOrUpdate(messageAvoid);
			}
		}
		return userJson;
	}

	public static User nestedUserLogin(JsonObject userJson) {
		JsonObject profileJson = userJson.get("profile").getAsJsonObject();
		for (Map.Entry<String, JsonElement> entry : profileJson.entrySet()) {
			userJson.add(entry.getKey(), profileJson.get(entry.getKey()));
		}

		// Deserialization runs after the profile copy, so profile fields map onto User, and before
		// the role loop, so isEditor is set on the built object.
		User user = MqApplication.getInstance().gson.fromJson(userJson, User.class);

		if (userJson.get("roles") != null && !userJson.get("roles").isJsonNull()) {
			JsonArray array = userJson.get("roles").getAsJsonArray();
			for (int i = 0; i < array.size(); i++) {
				String role = array.get(i).getAsString();
				if (role.contains("groupEditor")) {
					user.setIsEditor(true);
					break;
				}
			}
		}
		if (userJson.get("beQuiet")!=null && !userJson.get("beQuiet").isJsonNull()) {
			JsonObject quiet = userJson.get("beQuiet").getAsJsonObject();
			if (quiet!= null && !quiet.isJsonNull()) {
				UserMessageAvoid messageAvoid = MqApplication.getInstance().gson.fromJson(quiet,
						UserMessageAvoid.class);
				messageAvoid.setUserid(user.get_id());
				UserMessageAvoidDB.insertOrUpdate(messageAvoid);
			}
		}
		// When the payload gives no token, the value stored under the token preference is used. An
		// empty stored value leaves the token as it was parsed.
		if (StringUtil.isNullOrEmpty(user.getToken())) {
			String token = PrefManager.getInstance().get().getString("token", "");
			if (!StringUtil.isNullOrEmpty(token)) {
				user.setToken(token);
			}
		}
		return user;
	}
}
