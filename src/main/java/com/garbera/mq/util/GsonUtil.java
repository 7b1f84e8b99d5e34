/*
 * Looks up a key in a Gson tree. get searches depth-first through nested objects and through
 * objects inside arrays, while getValue checks only the given object's own members.
 */
package com.garbera.mq.util;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Iterator;
import java.util.Map;

public class GsonUtil {

	/**
	 * Json 树遍历
	 */
	public static JsonElement get(String key,JsonObject json){
		JsonElement elem = null;
		if(json.isJsonObject() && json.has(key)){
			elem = json.get(key);
		}else{
			// When the key is absent here, entries are searched in iteration order. The first
			// non-null hit from any nested object or array element is returned, and null comes
			// back if none has the key.
			Iterator<Map.Entry<String, JsonElement>> iterator = json.entrySet().iterator();
			while(iterator.hasNext()){
				Map.Entry<String, JsonElement> entry = iterator.next();
				JsonElement _elem = entry.getValue();
				if(_elem.isJsonArray()){
					JsonArray moreArray = _elem.getAsJsonArray();
					Iterator<JsonElement> moreIterator = moreArray.iterator();
					while(moreIterator.hasNext()){
						JsonElement moreElement = moreIterator.next();
						// Only object elements of the array are searched; other elements are skipped.
						JsonElement found = moreElement.isJsonObject() ? get(key,moreElement.getAsJsonObject()) : null;
						if(found != null){
							return found;
						}
					}

				}else if(_elem.isJsonObject()){
					JsonElement found = get(key,_elem.getAsJsonObject());
					if(found != null){
						return found;
					}
				}
			}
		}
		return elem;
	}
	/**
	 * 通过key子节点的value
	 */
	public static JsonElement getValue(String key, JsonObject json){
		// There is no recursion here, so a key present only in a child object gives null.
		JsonElement elem = null;
		if(json.isJsonObject() && json.has(key)){
			elem = json.get(key);
		}
		return elem;
	}
	
}
