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
 * Reads the server's dates: epoch milliseconds, as a number or a string of digits, or UTC text:
 * "yyyy-MM-dd'T'HH:mm:ss.SSS" (the format DiaryDeserializer reads; the milliseconds and a trailing
 * 'Z' may be left out), "yyyy-MM-dd HH:mm:ss" or a plain "yyyy-MM-dd".
 */
public class DateDeserializer implements JsonDeserializer<Date> {

	private static final String[] PATTERNS = { "yyyy-MM-dd'T'HH:mm:ss.SSS", "yyyy-MM-dd'T'HH:mm:ss",
			"yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd" };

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
		for (String pattern : PATTERNS) {
			SimpleDateFormat format = new SimpleDateFormat(pattern);
			format.setTimeZone(TimeZone.getTimeZone("UTC"));
			try {
				return format.parse(text);
			} catch (ParseException e) {
				// try the next pattern
			}
		}
		throw new JsonParseException("not a date: " + text);
	}
}
