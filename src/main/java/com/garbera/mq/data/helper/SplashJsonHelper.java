/*
 * When an entry of the photo array has type 1, the array is removed and that entry's members are
 * copied onto the outer object as photo_ fields.
 */
package com.garbera.mq.data.helper;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Map;

public class SplashJsonHelper {
	public static JsonObject nestedSplashPhoto(JsonObject photos) {
		if (photos.has("photo") && !photos.get("photo").isJsonNull()) {
			JsonArray jsonArray = photos.get("photo").getAsJsonArray();
			for (int i =0; i<jsonArray.size(); i++) {
				JsonObject photo = jsonArray.get(i).getAsJsonObject();
				// Every entry needs a numeric type, or this line throws. If several entries have
				// type 1, later ones overwrite the earlier photo_ fields.
				if (photo.get("type").getAsInt() ==1) {
					photos.remove("photo");
					for(Map.Entry<String, JsonElement> entry : photo.entrySet()){
						photos.add("photo_"+entry.getKey(), jsonArray.get(i).getAsJsonObject().get(entry.getKey()));
					}
				}
			}
		}
		
		return photos;
	}

}
