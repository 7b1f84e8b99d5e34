/*
 * Turns a day's step record, made of a base timestamp date and a steps object keyed by hour, into
 * an array with one entry per hour. Each entry holds the time string from PedometerManage and that
 * hour's step count.
 */
package com.garbera.mq.data.helper;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.garbera.mq.view.activity.pemometer.PedometerManage;

import java.util.Iterator;
import java.util.Map;

public class PedometerJsonHelper {

	public static JsonArray nestedPedometer(JsonObject jsonObject) {
		JsonArray jsonArray = new JsonArray();

		long date = 0;
		if (jsonObject.has("date") && !jsonObject.get("date").isJsonNull()) {
			date = jsonObject.get("date").getAsLong();
		}

		if (jsonObject.has("steps") && !jsonObject.get("steps").isJsonNull()) {
			JsonObject pedometer = jsonObject.get("steps")
					.getAsJsonObject();
			Iterator it = pedometer.entrySet().iterator();
			while (it.hasNext()) {
				JsonObject hourSteps = new JsonObject();
				Map.Entry entry = (Map.Entry) it.next();
				// Keys must be decimal integers, or Integer.valueOf throws NumberFormatException.
				int hour = Integer.valueOf((String) entry.getKey()).intValue();
				JsonElement element = (JsonElement) entry.getValue();
				// hour*3600000 is computed as an int and then added to the long date. For hour 3
				// and date 0, time is 10800000. A missing or null date leaves the base at 0.
				Long time = hour*3600000+date;
				hourSteps.add("date", new JsonPrimitive(PedometerManage
						.getStringTimeFromTimestamp(time+"")));
				hourSteps.add("step_num_syn", element);
				jsonArray.add(hourSteps);
			}
		}

		return jsonArray;
	}
}
