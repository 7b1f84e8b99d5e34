/*
 * Gson deserializer that reads a JSON value as a whole-seconds string and builds a Timestamp by
 * multiplying it by 1000.
 */
package com.garbera.mq.util;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;

import java.lang.reflect.Type;
import java.sql.Timestamp;

public class TimestampDeserializer implements JsonDeserializer<Timestamp> {
	@Override
	public Timestamp deserialize(JsonElement json,Type typeOfT,JsonDeserializationContext context){
		return new Timestamp(Long.parseLong(json.getAsString())*1000L);
		}
}
