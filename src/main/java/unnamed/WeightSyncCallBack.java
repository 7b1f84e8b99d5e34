/*
 * Merges weight records downloaded from the server into the activity's map of weights by day,
 * writes each accepted record to the database and redraws the chart. Records are keyed by their
 * creation day in GMT+8, and a local entry for the same day is kept only when its update time is
 * later. Accepted records can also move the activity's min and max time.
 */
package unnamed;

import com.google.gson.JsonObject;
import com.garbera.mq.common.MqHelper;
import com.garbera.mq.data.dao.MyWeight;
import com.garbera.mq.data.datasource.WeightDB;
import com.garbera.mq.data.net.base.CallBack;
import com.garbera.mq.util.PrefManager;
import com.garbera.mq.view.activity.me.MyWeightActivity;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.TimeZone;

public class WeightSyncCallBack extends CallBack {
	
	final MyWeightActivity activity;

	public WeightSyncCallBack(MyWeightActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void parse(JsonObject jsonElement) {
		int result = jsonElement.get("result").getAsInt();
		// Any other result code leaves the flag, the map and the chart untouched.
		if(result == 1){
			// The sync flag is set as soon as the reply succeeds, however many records it holds.
			PrefManager.getInstance().setBoolean("weight_sync", true);
            JsonObject message = (JsonObject) jsonElement.get(
                "message"
            );
            MyWeight[] myWeights = MyWeightActivity.getGson(activity).fromJson(
                message.get("records"), 
                MyWeight[].class
            );
            // The map is created here if absent, so a first sync works on an activity without one.
            if(MyWeightActivity.getWeightsByDate(activity) == null){
            	MyWeightActivity.setWeightsByDate(activity, new HashMap<String, MyWeight>());
            }
            if(myWeights != null){
                SimpleDateFormat sdf = new SimpleDateFormat(
                    "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'"
                );
                // Fixed to GMT+8 so the day key does not depend on the device's time zone.
                sdf.setTimeZone(TimeZone.getTimeZone("GMT+8"));
                for (int i = 0; i < myWeights.length; i++) {
                    MyWeight weight = myWeights[i];
                    if(weight != null){
                        // Records without a weight are skipped before any of their fields are
                        // changed.
                        if(weight.getWeight() == null){
                            continue;
                        }
                        Date createDate = weight.getCreated_at(); 
                        String wt = weight.getWeight();
                        // Every record with a weight gets the current user id and asynStatus 2,
                        // even if a later check drops it.
                        weight.setUserId(MqHelper.getUserId());
                        weight.setAsynStatus(2);
                        if(createDate != null && wt != null && !wt.trim().isEmpty()){ 
                            String key = sdf.format(createDate);
                            if(key != null){
                                // The first 10 characters of this pattern are the yyyy-MM-dd day,
                                // so records created at different times of one day share a key.
                                key = key.substring(0, 10);
                                if(MyWeightActivity.getWeightsByDate(activity).containsKey(key)){
                                    MyWeight localWeight = MyWeightActivity.getWeightsByDate(activity).get(key);
                                    if(localWeight != null){
                                        // The server record replaces the local one when either
                                        // update time is missing or the two are equal. Only a
                                        // strictly later local update keeps the local record.
                                        if(localWeight.getUpdate_at() != null && weight.getUpdate_at() != null && 
                                            localWeight.getUpdate_at().compareTo(weight.getUpdate_at()) > 0){
                                            continue;
                                        }
                                    }
                                }
                                MyWeightActivity.getWeightsByDate(activity).put(key, weight);
                                long timestamp = createDate.getTime();
                                // minTime only moves down and maxTime only moves up. A maxTime of
                                // 0 counts as unset and takes the first timestamp.
                                if(MyWeightActivity.getMinTime(activity) > timestamp){
                                    MyWeightActivity.setMinTime(activity, timestamp);
                                }
                                if(MyWeightActivity.getMaxTime(activity) == 0 || MyWeightActivity.getMaxTime(activity) < timestamp){
                                    MyWeightActivity.setMaxTime(activity, timestamp);
                                }
                                WeightDB.updateWeight(weight);
                            }
                        }
                    }
                }
                // The chart is redrawn once after the whole loop, and only when the reply held a
                // records array.
                MyWeightActivity.refreshChart(activity);
            }
        }
	}
}
