/*
 * Handles the server reply to a group list request for AllGroupActivity, filling the activity's
 * shared group list and notifying its adapter, and on failure replaying a cached copy of the reply
 * or sending a message to the activity's refresh handler.
 */
package unnamed;

import com.android.volley.VolleyError;
import com.google.gson.JsonObject;
import com.garbera.mq.data.dao.MqNetdata;
import com.garbera.mq.data.model.Group;
import com.garbera.mq.data.net.base.BaseNet;
import com.garbera.mq.data.net.base.CallBack;
import com.garbera.mq.view.activity.group.AllGroupActivity;

import java.util.Collections;

public class AllGroupLoadCallback extends CallBack {
    final AllGroupActivity activity;
    final int page;
    
    public AllGroupLoadCallback(AllGroupActivity act, int pg) {
        activity = act;
        page = pg;
    }
    @Override
    public void parseOK(final JsonObject response) {
        // Message 3 is sent before the result is checked, so the handler gets it even when result
        // is not 1 and nothing is added.
        AllGroupActivity.getRefreshHandler(activity).sendEmptyMessage(3);
        if (response.get("result").getAsInt() == 1) {
            final Group[] groupItems = activity.gson.fromJson(response.get("message"), Group[].class);
            // For page 0 the old groups are cleared first; for any later page, such as 2, the
            // parsed groups are appended after those already loaded.
            if (page == 0) {
                AllGroupActivity.getGroups(activity).clear();
            }
            Collections.addAll(AllGroupActivity.getGroups(activity), groupItems);
            AllGroupActivity.getGroupAdapter(activity).notifyDataSetChanged();
        }
    }
    @Override
    public void handleError(final VolleyError error, final String response) {
        // The response string is the key for a cached reply; cached JSON is fed back through
        // parse, otherwise message 3 is sent when the server answered and message 2 when no
        // response arrived.
        final MqNetdata cacheData = BaseNet.getInstance().getNetDao().load(response);
        if (cacheData != null && cacheData.getJson_data() != null) {
            final JsonObject json = BaseNet.getInstance().getGsonInstance().fromJson(cacheData.getJson_data(), JsonObject.class);
            if (json != null) {
                this.parse(json);
            }
            else if (error.networkResponse != null) {
                AllGroupActivity.getRefreshHandler(activity).sendEmptyMessage(3);
            }
            else {
                AllGroupActivity.getRefreshHandler(activity).sendEmptyMessage(2);
            }
        }
        else if (error.networkResponse != null) {
            AllGroupActivity.getRefreshHandler(activity).sendEmptyMessage(3);
        }
        else {
            AllGroupActivity.getRefreshHandler(activity).sendEmptyMessage(2);
        }
    }
}
