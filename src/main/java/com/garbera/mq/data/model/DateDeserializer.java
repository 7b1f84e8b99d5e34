package com.garbera.mq.data.model;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.google.gson.JsonPrimitive;

import java.lang.reflect.Type;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;

/**
 * Reads the server's dates: epoch milliseconds, as a number or a string of digits, or a UTC
 * timestamp "yyyy-MM-dd'T'HH:mm:ss.SSS" with an optional 'Z' (the format DiaryDeserializer reads).
 */
public class DateDeserializer implements JsonDeserializer<Date> {

	@Override
	public Date deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context)
			throws JsonParseException {
		if (json == null || json.isJsonNull())
			return null;
		if (!json.isJsonPrimitive())
			throw new JsonParseException("not a date: " + json);
		JsonPrimitive primitive = json.getAsJsonPrimitive();
		if (primitive.isNumber())
			return new Date(primitive.getAsLong());
		String text = primitive.getAsString().trim();
		if (text.isEmpty())
			return null;
		if (text.matches("-?\\d+"))
			return new Date(Long.parseLong(text));
		SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS");
		format.setTimeZone(TimeZone.getTimeZone("UTC"));
		try {
			return format.parse(text);
		} catch (ParseException e) {
			throw new JsonParseException("not a date: " + text, e);
		}
	}
}
