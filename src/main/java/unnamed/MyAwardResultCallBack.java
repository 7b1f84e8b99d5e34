/*
 * Network callback for one award's detail. When result is 1 it maps the message object to a
 * ProductExchangeDetail. It sets the invalid hint if the award was created 30 or more days ago,
 * and reads an optional orderInfo object. It then hands the detail and order to the activity's
 * bindDetailFor. Any other result leaves the screen unchanged.
 */
package unnamed;

import android.util.Log;

import com.android.volley.VolleyError;
import com.google.gson.JsonObject;
import com.garbera.mq.data.model.ProductExchangeDetail;
import com.garbera.mq.data.net.base.CallBack;
import com.garbera.mq.util.StringUtil;
import com.garbera.mq.util.TimeUtils;
import com.garbera.mq.view.activity.group.score.MyAwardResultActivity;

import java.text.SimpleDateFormat;
import java.util.Date;

public class MyAwardResultCallBack extends CallBack {
    final MyAwardResultActivity activity;

    public MyAwardResultCallBack(MyAwardResultActivity activity){
        this.activity = activity;
    }
    @Override
    public void parse(JsonObject object) {
        super.parse(object);
        if (object.get("result").getAsInt() == 1) {
            JsonObject json = object.get("message").getAsJsonObject();
            ProductExchangeDetail detail = MyAwardResultActivity.getGson(activity).fromJson(json
                    , ProductExchangeDetail.class);

            String dateStr = json.get("created_at").getAsString();
            if (!StringUtil.isNullOrEmpty(dateStr)) {
                try {
                    // Only the first ten characters, the yyyy-MM-dd part, are parsed. A shorter or
                    // unparsable string throws, and the catch below skips the age check.
                    String realDateStr = dateStr.substring(0, 10);
                    Log.d("tiao", "tiao:dateString:" + realDateStr);

                    int dateBet = TimeUtils
                            .daysBetween(new SimpleDateFormat(
                                    "yyyy-MM-dd").parse(realDateStr), new Date());
                    Log.d("tiao", "tiao:dateBet:" + dateBet);
                    // Example: a date 30 days before today gives dateBet 30 and sets the hint,
                    // while 29 days does not. This callback only ever sets the hint to true.
                    if (dateBet >= 30) {
                        MyAwardResultActivity.setInvalidHint(activity, true);
                    }
                } catch (Exception e) {
                }
            }
            JsonObject orderJson = null;
            // Gson returns null for a missing key, so without orderInfo bindDetailFor receives a
            // null order.
            if (json.get("orderInfo") != null) {
                orderJson = json.get("orderInfo").getAsJsonObject();
            }
            MyAwardResultActivity.bindDetailFor(activity, detail, orderJson);
        }
    }

    @Override
    public void handleError(VolleyError volleyError, String request_uri) {
        super.handleError(volleyError, request_uri);
    }
}
