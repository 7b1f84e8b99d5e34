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
			Iterator<Map.Entry<String, JsonElement>> iterator = json.entrySet().iterator();
			while(iterator.hasNext()){
				Map.Entry<String, JsonElement> entry = iterator.next();
				JsonElement _elem = entry.getValue();
				if(_elem.isJsonArray()){
					JsonArray moreArray = _elem.getAsJsonArray();
					Iterator<JsonElement> moreIterator = moreArray.iterator();
					while(moreIterator.hasNext()){
						JsonElement moreElement = moreIterator.next();
						// Array elements are read as objects; a primitive element makes Gson throw
						// IllegalStateException.
						JsonElement found = get(key,moreElement.getAsJsonObject());
						if(found != null){
							return found;
						}
					}

				}else if(_elem.isJsonObject()){
					return get(key,_elem.getAsJsonObject());
				}
			}
		}
		return elem;
	}
	/**
	 * 通过key子节点的value
	 */
	public static JsonElement getValue(String key, JsonObject json){
		JsonElement elem = null;
		if(json.isJsonObject() && json.has(key)){
			elem = json.get(key);
		}
		return elem;
	}
	
}
