/*
 * Network callback for one page of award records. parse turns the message array into
 * ExchangeProduct objects, appends them to the activity's award list and notifies the adapter. The
 * lastCreatedAt and pageSize given at construction decide whether the list is cleared first and
 * whether paging stops.
 */
package unnamed;

import com.android.volley.VolleyError;
import com.google.gson.JsonObject;
import com.garbera.mq.data.model.ExchangeProduct;
import com.garbera.mq.data.net.base.CallBack;
import com.garbera.mq.view.activity.group.score.MyAwardActivity;

import java.util.Collections;

public class MyAwardProductCallBack extends CallBack{
    final MyAwardActivity activity;
    final long lastCreatedAt;
    final int pageSize;
    public MyAwardProductCallBack(MyAwardActivity activity,long lastCreatedAt,int pageSize){
        this.activity = activity;
        this.lastCreatedAt = lastCreatedAt;
        this.pageSize = pageSize;

    }
    @Override
    public void parse(JsonObject object) {
        super.parse(object);
        final ExchangeProduct[] array = MyAwardActivity.getGson(activity).fromJson(
                object.get("message"), ExchangeProduct[].class);

        // A request keyed on the activity's getLastTime value, as the refresh listener sends,
        // counts as a fresh first page, so the old rows are dropped before the new ones are added.
        // Requests keyed on any other created_at keep the existing rows.
        if (lastCreatedAt == MyAwardActivity.getLastTime(activity)) {
            MyAwardActivity.getAwards(activity).clear();
        }
        // a short page means there is nothing more to load
        if (array.length < pageSize) {
            // Setting the flag to true here is what stops MyAwardMoreListener from asking again;
            // the refresh listener sets it back to false. Example: pageSize 20 with 7 items
            // returned stops paging.
            MyAwardActivity.setLoading(activity, true);
            MyAwardActivity.getListView(activity).hideMoreProgress();
        }
        Collections.addAll(MyAwardActivity.getAwards(activity), array);
        MyAwardActivity.getAdapter(activity).notifyDataSetChanged();
    }

    @Override
    public void handleError(VolleyError volleyError, String request_uri) {
        super.handleError(volleyError, request_uri);
    }
}
